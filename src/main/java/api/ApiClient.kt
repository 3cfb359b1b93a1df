/*
 * Builds the Retrofit instance for one server and keeps process-wide session state in its
 * companion object. createRetrofit picks certificate pins by ApiConfig.current and limits TLS to
 * version 1.2 unless the URL is plain http. It puts AuthHeaderInterceptor first among the
 * interceptors and makes EncryptedConverterFactory the only converter. The interceptor reads the
 * companion's token on every request, so a value set there, or cleared through SessionCleaner,
 * takes effect on the next call. The many alias properties all read or write the same few
 * companion fields.
 */
package api

import api.client.ApiConfig
import br.com.altelio.contadigital.model.DeviceModel
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import crypto.retrofit.EncryptedConverterFactory
import java.lang.reflect.Type
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class ApiClient(val serverUrl: String, val acceptHeader: String) {

  /**
   * Puts the login-related companion fields back to the values they are declared with; userId,
   * refreshToken, deviceId, deviceModel, lastLogin, pendingToken and label keep their values.
   */
  object SessionCleaner {
    fun clearSession() {
      token = null
      sessionKey = null
      sessionIv = ByteArray(16)
      accountData = null
      encryptionKey = ByteArray(32)
      sessionId = UUID(0L, 0L)
      loggedIn = false
    }
  }

  /**
   * Keyed by service interface type; ConcurrentHashMap rejects null keys and values, and services
   * and contracts return this same map.
   */
  val serviceCache = ConcurrentHashMap<Type, Any>()

  /** The callers' names for the service cache. */
  val services get() = serviceCache
  val contracts get() = serviceCache

  /**
   * These fields belong to the companion, so every ApiClient instance shares one session per
   * process.
   */
  companion object {
    @JvmField var pendingToken: String? = null
    var userId: String? = null
    var token: String? = null
    var refreshToken: String? = null
    var sessionKey: String? = null
    var sessionIv: ByteArray = ByteArray(16)
    var deviceId: String? = null
    var accountData: DadosContaModel? = null
    @JvmField var deviceModel: DeviceModel? = null
    var encryptionKey: ByteArray = ByteArray(32)
    var sessionId: UUID = UUID(0L, 0L)
    var lastLogin: String? = null
    var loggedIn: Boolean = false
    /** Read once by the application after the Heartbeat start; nothing sets it. */
    @JvmField var label: String? = null

    // The callers' other names for the fields above. loggedIn is the flag screens raise while a
    // request runs; refreshToken is the access_token header of the PIX and account calls; sessionId
    // is the device id of every path.
    var isLoggedIn @JvmName("loggedInIs") get() = loggedIn; @JvmName("loggedInSet") set(value) { loggedIn = value }
    /**
     * isLoggedIn, isLoading and isBusy are one flag: setting isLoading to true also makes
     * isLoggedIn, isBusy and loggedIn read true.
     */
    var isLoading get() = loggedIn; set(value) { loggedIn = value }
    var isBusy get() = loggedIn; set(value) { loggedIn = value }
    /**
     * Each JvmName rename keeps JVM signatures apart. A plain fun getLoggedIn() would clash with
     * the getter Kotlin generates for loggedIn, and the same holds for getRefreshToken,
     * getSessionId and getAccountData.
     */
    @JvmName("loggedInFlag") fun getLoggedIn() = loggedIn
    val accessToken get() = refreshToken
    val authorizationToken get() = refreshToken
    val correlationId get() = refreshToken
    @JvmName("refreshTokenValue") fun getRefreshToken() = refreshToken
    val sessionID get() = sessionId
    val sessionIdentifier get() = sessionId
    val defaultHeader get() = sessionId
    val uuid get() = sessionId
    @JvmName("sessionIdValue") fun getSessionId() = sessionId
    val dadosConta get() = accountData
    val fullAccountInfo get() = accountData
    val accountDataForActiveUser get() = accountData
    @JvmName("accountDataValue") fun getAccountData() = accountData
    /**
     * Same as calling SessionCleaner.clearSession() directly.
     */
    fun clearSession() = SessionCleaner.clearSession()
  }

  var retrofit: Retrofit? = null

  /**
   * Alias of createRetrofit; each call builds a new OkHttpClient, with its own connection pool,
   * and a new Retrofit.
   */
  fun buildRetrofit() = createRetrofit()

  fun createRetrofit(): Retrofit {
    // OkHttp checks pins only for the host names added, so each branch pins just its listed hosts;
    // where a host carries several pins, a match on any one of them passes.
    val pinner = when (ApiConfig.current) {
      ApiConfig.PRODUCTION_LAB -> {
        CertificatePinner.Builder()
          .add("api2.bank.example", "sha256/EQqD2raHwR5TafaOKWaoq7VhXtCoUhcWDvMCEE2HBCo=")
          .add("api2.bank.example", "sha256/VG/mcjfsGj1fZNUFr7S+/XZvlxS6i1dDQLuyrrMmpUw=")
          .build()
      }
      ApiConfig.HOMOLOGATION -> {
        CertificatePinner.Builder()
          .add("hmlapi.bank.example", "sha256/EQqD2raHwR5TafaOKWaoq7VhXtCoUhcWDvMCEE2HBCo=")
          .add("hmlapi2.bank.example", "sha256/EQqD2raHwR5TafaOKWaoq7VhXtCoUhcWDvMCEE2HBCo=")
          .add("hmlapi.bank.example", "sha256/lx0i1S/R7PV/kg+Ks6bxShoPjktpEa0yblWl6YFo0y8=")
          .add("hmlapi2.bank.example", "sha256/VG/mcjfsGj1fZNUFr7S+/XZvlxS6i1dDQLuyrrMmpUw=")
          .build()
      }
      ApiConfig.HOMOLOGATION_LAB -> {
        CertificatePinner.Builder()
          .add("hmlapi2.bank.example", "sha256/EQqD2raHwR5TafaOKWaoq7VhXtCoUhcWDvMCEE2HBCo=")
          .add("hmlapi2.bank.example", "sha256/VG/mcjfsGj1fZNUFr7S+/XZvlxS6i1dDQLuyrrMmpUw=")
          .build()
      }
      else -> {
        // Every other ApiConfig value, HOMOLOGATION_JSON included, lands here.
        CertificatePinner.Builder()
          .add("api.bank.example", "sha256/EQqD2raHwR5TafaOKWaoq7VhXtCoUhcWDvMCEE2HBCo=")
          .add("api.bank.example", "sha256/lx0i1S/R7PV/kg+Ks6bxShoPjktpEa0yblWl6YFo0y8=")
          .build()
      }
    }

    // Starts from OkHttp's MODERN_TLS cipher suites; after the tlsVersions call below, the build()
    // passed to connectionSpecs reads the builder already narrowed to TLS 1.2.
    val spec = ConnectionSpec.MODERN_TLS
    val specBuilder = ConnectionSpec.Builder(spec)
    // tlsVersions() changes the builder itself; the spec built on this line is not used
    specBuilder.tlsVersions(TlsVersion.TLS_1_2).build()

    val builder = OkHttpClient.Builder()
      .readTimeout(60, TimeUnit.SECONDS)
      .connectTimeout(60, TimeUnit.SECONDS)
      .callTimeout(60, TimeUnit.SECONDS)
      .apply {
        // Added first, so the logging interceptor below logs the request with the Authorization,
        // Accept and other headers this one adds.
        interceptors().add(AuthHeaderInterceptor(this@ApiClient))
        if (ApiConfig.current == ApiConfig.HOMOLOGATION_JSON) {
          val loggingInterceptor = HttpLoggingInterceptor()
          loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
          // Only the Authorization value is masked; at Level.BODY the bodies are logged in full.
          loggingInterceptor.redactHeader("Authorization")
          interceptors().add(loggingInterceptor)
        }
      }
      .certificatePinner(pinner)
      // A set that points at this machine (ApiConfig.DEVELOPMENT, TEST) speaks plain HTTP.
      .connectionSpecs(Collections.singletonList(if (serverUrl.startsWith("http://")) ConnectionSpec.CLEARTEXT else specBuilder.build()))

    // Retrofit's baseUrl throws IllegalArgumentException when the path of serverUrl does not end
    // in a slash, so such a URL fails here rather than at the first request.
    val retrofitBuilder = Retrofit.Builder()
      .baseUrl(serverUrl)
      .client(builder.build())

    // As the only converter factory, it handles every request and response body type; it receives
    // the service's key map and this client.
    retrofitBuilder
      .addConverterFactory(EncryptedConverterFactory(FirebaseReceiveMessagingService.keysById, this))
    return retrofitBuilder.build()
  }
}

/** The forgot-card-password pager reads the request flag as UserSettings.isLoggedIn. */
typealias UserSettings = ApiClient
