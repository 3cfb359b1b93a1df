/*
 * Builds a profile of the device, gets a location and runs a two-step login: first a grant-code
 * request, then an access-token request whose results are stored in ApiClient's shared static
 * fields. requestLocation is the entry point. It stores the callbacks in authSuccess and
 * authError, then either uses a cached fix or waits for one through locationListener, and finally
 * calls authenticate. GrantCodeCallback and its nested AccessTokenCallback chain the two requests.
 * When the first attempt fails at transport level, it switches ApiConfig.current to a lab
 * environment, rebuilds apiClient and retries once. Errors appear as a dialog on the main looper,
 * and AppExitRunnable is posted after a delay; changePassword, fetchToken and fetchMap reuse the
 * same cached AutenticacaoContract service.
 */
package api

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.device.DeviceIdProvider
import app.device.DeviceInfoProvider
import app.errors.NullResponseException
import api.client.ApiConfig
import api.client.CenterDialogRunnable
import api.client.DeviceUtils
import api.client.ResponseCallback
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CoordenadaModel
import br.com.altelio.contadigital.model.DeviceModel
import br.com.altelio.contadigital.model.request.AccessTokenRequestModel
import br.com.altelio.contadigital.model.request.AlterarSenhaRequestModel
import br.com.altelio.contadigital.model.request.GrantCodeRequestModel
import br.com.altelio.contadigital.model.response.AccessTokenResponseModel
import br.com.altelio.contadigital.model.response.GrantCodeResponseModel
import br.com.altelio.contadigital.model.response.MapResponseModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.service.AutenticacaoContract
import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import br.com.calretec.heartbeat.Heartbeat
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Base64
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The activity is used for system services, resource strings, dialogs and starting activities; the
 * instance also owns apiClient, which GrantCodeCallback may replace during a retry.
 */
class DeviceAuthenticator(val mContexto: AppCompatActivity) {
    /** The callers' name for the screen it works for. */
    val context get() = mContexto


    /**
     * Built from ApiConfig.current when the instance is created. It is a var because
     * GrantCodeCallback.onFailure replaces it after switching environments, and every request
     * method reads it again at call time.
     */
    var apiClient: ApiClient = ApiClient(
        ApiConfig.current.authManagerUrl,
        ApiConfig.current.accept
    )

    /**
     * Both are set by requestLocation before any location update is requested; locationListener
     * reads them, so they must be assigned before it fires, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authSuccess: () -> Any
    lateinit var authError: (e: Exception) -> Any

    /**
     * Registered only by requestLocation when no cached fix exists; it handles one update and then
     * unregisters itself.
     */
    val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            val model = CoordenadaModel(location.latitude, location.longitude, 0)
            (mContexto.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.removeUpdates(this)

            // retry is false here, so a transport failure of the grant-code call can still trigger
            // the single environment switch.
            authenticate(model, authSuccess, authError, false)
        }

        override fun onProviderDisabled(provider: String) {
            // Shows the location prompt through showError, which also posts AppExitRunnable after
            // 7000 ms.
            showError(7000, "Você precisa habilitar a localização/GPS no seu dispositivo para continuar.")
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }

    /**
     * Posts the update dialog to the main looper, so callers on any thread end up showing it on
     * the main thread.
     */
    fun showUpdateAlert() {
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                this.mContexto,
                R.mipmap.ic_aviso_amarelo,
                this.mContexto.getString(R.string.sc_alert_title_version),
                "Já temos disponível uma nova versão do app Exemplo. Para aproveitar todas as novidades, ter mais segurança e continuar usando os nossos serviços, atualize o seu app agora mesmo.",
                this.mContexto.getString(R.string.btnAbrirLoja),
                false
            ) {
                // ACTION_VIEW on the store page lets the system choose the store app or a browser;
                // finishAffinity then finishes the activities of this task that share the app's
                // affinity, so the old version is not used any further.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                this.mContexto.startActivity(intent)
                this.mContexto.finishAffinity()
            }
        )
    }

    /**
     * Sends the password change for the account held in ApiClient.accountData, with the old
     * password as its decimal text; the result reaches callback through AlterarSenhaCallback.
     */
    fun changePassword(
        oldPassword: Int,
        model: AlterarSenhaRequestModel,
        callback: (Any) -> Unit
    ) {
        // Reuse the cached service or create it from the client's Retrofit instance
        val client = this.apiClient
        val service: AutenticacaoContract
        if (client.serviceCache.containsKey(AutenticacaoContract::class.java)) {
            service = client.serviceCache[AutenticacaoContract::class.java] as AutenticacaoContract
        } else {
            // The Retrofit instance is stored back on the client, so later services share it
            // instead of building another one.
            val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
            client.retrofit = retrofit
            service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException()
            client.serviceCache[AutenticacaoContract::class.java] = service
        }
        service
            .alterarSenha(ApiClient.accountData?.id.toString(), oldPassword.toString(), model).apply {
                // apply returns the Call itself; enqueue runs asynchronously and the callback
                // keeps a reference to the activity.
                enqueue(AlterarSenhaCallback(callback, this@DeviceAuthenticator.mContexto))
            }
    }

    /**
     * Collects a DeviceModel from system services plus the given coordinate, resets the stored
     * session and starts the grant-code request. success and error are passed on, and retry tells
     * GrantCodeCallback whether the environment switch has already happened.
     */
    fun authenticate(
        coordenada: CoordenadaModel,
        success: () -> Any,
        error: (Exception) -> Any,
        retry: Boolean
    ) {
        val tm = this.mContexto
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null windowManager aborts with a bare Exception before any network work starts.
        val windowManager = this.mContexto.windowManager ?: throw Exception()
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val device = DeviceModel()
        // The imei field holds Settings.Secure.ANDROID_ID, not a telephony identifier.
        device.imei = Settings.Secure.getString(
            this.mContexto.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        device.model = Build.MODEL
        device.manufacturer = Build.MANUFACTURER

        device.deviceId = DeviceIdProvider.getDeviceId(this.mContexto)

        // If the lookup throws, the field holds the literal text "null" rather than a Kotlin null,
        // so the request still carries a value.
        device.digestDeviceId = try {
            Heartbeat.getInfo(this.mContexto, 8001)
        } catch (e: Exception) {
            "null"
        }

        device.setDefaultAppId()
        device.simOperatorName = tm.simOperatorName
        device.simCountryIso = tm.simCountryIso
        device.pushId = FirebaseReceiveMessagingService.pushToken ?: ""

        // Missing values fall back to empty strings, so these fields never hold null.
        device.ipAddressV4 = DeviceUtils.getIpAddress(true) ?: ""
        device.ipAddressV6 = DeviceUtils.getIpAddress(false) ?: ""
        device.userAgent = System.getProperty("http.agent") ?: ""
        device.soVersion = Build.VERSION.RELEASE
        // Built from the default display's metrics; for example, a width of 1080 and a height of
        // 2340 give "1080 x 2340".
        device.screenResolution = "${metrics.widthPixels} x ${metrics.heightPixels}"
        device.systemEnvironment =
            this.mContexto.getString(R.string.system_environment_android)
        device.rootCheck = DeviceInfoProvider().isRooted(this.mContexto)

        // True when any of these build-property patterns matches. The first clause needs both
        // BRAND and DEVICE to start with "generic", because && binds tighter than ||. For example,
        // PRODUCT "sdk_gphone_x86" matches through contains("sdk").
        val isEmulator: Boolean =
            Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
                    Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
                    Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
                    Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains(
                "Android SDK built for x86"
            ) ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    Build.PRODUCT.contains("sdk_google") || Build.PRODUCT.contains("google_sdk") ||
                    Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains(
                "vbox86p"
            ) ||
                    Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")

        // Emulators are reported the same way as rooted devices
        if (isEmulator) {
            device.rootCheck = true
        }

        device.location.latitude = coordenada.latitude
        device.location.longitude = coordenada.longitude
        // The timestamp is the time of the request, not the time of the fix.
        device.location.timestamp = Date()
        device.pushId = FirebaseReceiveMessagingService.pushToken ?: ""

        val previousId = ApiClient.userId

        // device is assigned after clearSession, so whatever the reset clears,
        // ApiClient.deviceModel ends up holding this new profile.
        ApiClient.SessionCleaner.clearSession()

        ApiClient.deviceModel = device

        // The grant-code request carries the configured client id and the full device profile.
        val grantCodeRequestModel =
            GrantCodeRequestModel(
                ApiConfig.current.applicationClientId,
                device
            )

        // Reads this.apiClient at call time, so a retry after the environment switch uses the
        // rebuilt client.
        val client = this.apiClient
        val service: AutenticacaoContract
        if (client.serviceCache.containsKey(AutenticacaoContract::class.java)) {
            service = client.serviceCache[AutenticacaoContract::class.java] as AutenticacaoContract
        } else {
            val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
            client.retrofit = retrofit
            service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException()
            client.serviceCache[AutenticacaoContract::class.java] = service
        }

        // GrantCodeCallback receives this service, so the access-token request goes through the
        // same client.
        service.getGrantCode(grantCodeRequestModel)
            .enqueue(GrantCodeCallback(retry, this, coordenada, success, error, service))
    }

    /**
     * First login step. A usable response stores the grant code as ApiClient.userId and the device
     * value as ApiClient.sessionId, then chains the access-token request; coordenada and error are
     * kept only for the retry in onFailure.
     */
    class GrantCodeCallback(
        private val retry: Boolean,
        private val authenticator: DeviceAuthenticator,
        private val coordenada: CoordenadaModel,
        private val success: () -> Any,
        private val error: (e: Exception) -> Any,
        private val contract: AutenticacaoContract
    ) : Callback<GrantCodeResponseModel> {
        override fun onResponse(
            call: Call<GrantCodeResponseModel>,
            response: Response<GrantCodeResponseModel>
        ) {

            try {
                val userId = ApiClient.userId

                // Retrofit's body() is null for non-2xx responses, so those throw here and land in
                // the catch below, as does a 2xx response with a missing field.
                ApiClient.userId = response.body()?.grantCode
                    ?: throw Exception("Erro no GrantCode")

                ApiClient.sessionId = response.body()?.device
                    ?: throw Exception("Erro no device Id")

                // The grant code just stored in ApiClient.userId is sent as text, together with
                // the client id.
                val model = AccessTokenRequestModel(
                    ApiClient.userId.toString(),
                    ApiConfig.current.applicationClientId
                )

                // error is not passed on; failures of the token step show a dialog through the
                // authenticator instead.
                this.contract.getAccessToken(model).enqueue(
                    AccessTokenCallback(this.coordenada, this.success, this.authenticator)
                )

            } catch (e: Exception) {
                // HTTP 426, Upgrade Required, gets the update dialog. Any other failure inside the
                // try, including a 200 with missing fields, shows the generic error and then the
                // delayed AppExitRunnable.
                if (response.code() == 426) {
                    this.authenticator.showUpdateAlert()
                } else {
                    this.authenticator.showError(
                        2000,
                        "Estamos com uma instabilidade no sistema. Pedimos desculpas por quaisquer transtornos. Você pode tentar novamente mais tarde."
                    )
                }
            }
        }

        /**
         * Second login step: copies the token fields into ApiClient, decodes two Base64 values
         * into byte arrays, and only then calls success.
         */
        class AccessTokenCallback(
            coordenada: CoordenadaModel,
            private val success: () -> Any,
            private val authenticator: DeviceAuthenticator
        ) : Callback<AccessTokenResponseModel> {

            override fun onResponse(
                call: Call<AccessTokenResponseModel>,
                response: Response<AccessTokenResponseModel>
            ) {
                try {
                    val accessTokenResponse =
                        response.body() ?: throw Exception("Erro na leitura do token")

                    val userId = ApiClient.userId

                    // Response and ApiClient names differ: tokenOfd goes to sessionKey and
                    // tokenGateway goes to lastLogin.
                    ApiClient.token = accessTokenResponse.accessToken
                    ApiClient.sessionKey = accessTokenResponse.tokenOfd
                    ApiClient.lastLogin = accessTokenResponse.tokenGateway



                    // java.util.Base64 exists only from API 26, so older devices use
                    // android.util.Base64 instead; a decoding error throws
                    // IllegalArgumentException, falls into the catch, and success is not called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The response's userId becomes sessionIv and its sessionId becomes
                        // encryptionKey; for example, "AAEC" decodes to the three bytes 0, 1, 2.
                        ApiClient.sessionIv =
                            Base64.getDecoder().decode(accessTokenResponse.userId)

                        ApiClient.encryptionKey =
                            Base64.getDecoder().decode(accessTokenResponse.sessionId)
                    } else {
                        ApiClient.sessionIv = android.util.Base64.decode(
                            accessTokenResponse.userId,
                            android.util.Base64.DEFAULT
                        )

                        ApiClient.encryptionKey =
                            android.util.Base64.decode(accessTokenResponse.sessionId,
                                android.util.Base64.DEFAULT)
                    }


                    // Runs only after every field is stored, so the caller can rely on ApiClient
                    // holding the new session.
                    this.success.invoke()
                } catch (e: Exception) {
                    this.authenticator.showError(
                        2000,
                        "Estamos com uma instabilidade no sistema. Pedimos desculpas por quaisquer transtornos. Você pode tentar novamente mais tarde."
                    )
                }
            }

            /**
             * Transport failures of the token step are not retried; they show the generic error
             * and the delayed exit.
             */
            override fun onFailure(call: Call<AccessTokenResponseModel>, t: Throwable) {
                this.authenticator.showError(
                    2000,
                    "Estamos com uma instabilidade no sistema. Pedimos desculpas por quaisquer transtornos. Você pode tentar novamente mais tarde."
                )
            }
        }

        /**
         * Three cases. On a retry, a message containing the pinning-failure text shows the update
         * dialog. On the first attempt, any failure switches environment and retries once with
         * retry set to true. Any other retry failure shows the generic error. For example, a first
         * failure in PRODUCTION sets PRODUCTION_LAB and calls authenticate again.
         */
        override fun onFailure(call: Call<GrantCodeResponseModel>, t: Throwable) {
            val msg = t.message
            if (this.retry && msg != null &&
                msg.contains(
                    this.authenticator.mContexto
                        .getString(R.string.certificate_pinning_failure)
                )
            ) {
                this.authenticator.showUpdateAlert()
            } else if (!this.retry) {
                // when is used as a statement, so any other environment is kept unchanged and the
                // retry runs against the same config.
                when (ApiConfig.current) {
                    ApiConfig.PRODUCTION -> {
                        ApiConfig.current = ApiConfig.PRODUCTION_LAB
                    }

                    ApiConfig.HOMOLOGATION -> {
                        ApiConfig.current = ApiConfig.HOMOLOGATION_LAB
                    }
                }

                // A new ApiClient is needed because the old one was built with the previous URL;
                // authenticate reads apiClient again and uses this one.
                this.authenticator.apiClient = ApiClient(
                    ApiConfig.current.authManagerUrl,
                    ApiConfig.current.accept
                )
                this.authenticator.authenticate(this.coordenada, this.success, this.error, true)
            } else {
                this.authenticator.showError(
                    2000,
                    "Estamos com uma instabilidade no sistema. Pedimos desculpas por quaisquer transtornos. Você pode tentar novamente mais tarde."
                )
            }
        }
    }

    /**
     * Login entry point. It stores the callbacks for locationListener, prefers a cached GPS fix,
     * then a cached network fix, and only when neither exists waits for a live network update.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(onSuccess: () -> Any, onError: (e: Exception) -> Any) {
        this.authSuccess = onSuccess
        this.authError = onError

        var coordenada: CoordenadaModel? = null
        // Any exception here leaves coordenada null, so the code falls back to live updates below.
        try {
            // Any state other than PERMISSION_DENIED counts as granted. Without the permission,
            // coordenada stays null and the live-update path runs; its SecurityException is caught
            // below.
            if (ContextCompat.checkSelfPermission(this.mContexto, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                val manager =
                    this.mContexto.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled: Boolean = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled: Boolean =
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                var lastLocation: Location? = null
                // GPS is tried first; the network provider is consulted only when GPS is off or
                // has no cached fix.
                if (gpsEnabled) {
                    lastLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
                if (lastLocation == null && networkEnabled) {
                    lastLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }

                if (lastLocation != null) {
                    coordenada = CoordenadaModel()
                    coordenada.latitude = lastLocation.latitude
                    coordenada.longitude = lastLocation.longitude
                    // Only this path copies the fix's accuracy into the coordinate.
                    coordenada.accuracy = lastLocation.accuracy
                }
            }
        } catch (e: Exception) { /* ignore */
        }

        if (coordenada == null) {
            try {
                // Only the network provider is asked, with zero minimum time and distance, so the
                // first available update is delivered to the listener, which then removes itself.
                val locationManager: LocationManager? =
                    this.mContexto.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                locationManager?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0.0f,
                    this.locationListener
                )
            } catch (e: Exception) {
                // A registration failure, such as a SecurityException without permission, shows
                // the location prompt and then AppExitRunnable after 2000 ms.
                showError(2000, "Você precisa habilitar a localização/GPS no seu dispositivo para continuar.");
            }
        } else {
            // A cached fix goes straight to authenticate with retry set to false.
            authenticate(coordenada, onSuccess, onError, false)
        }
    }

    /**
     * delay is in milliseconds and only affects AppExitRunnable. The title changes to the failure
     * title only when error equals the generic instability text exactly, so that text must match
     * character for character across the call sites and this comparison.
     */
    fun showError(delay: Long, error: String) {
        var alertTitle = this.mContexto.getString(R.string.sc_alert_title)
        if (error == "Estamos com uma instabilidade no sistema. Pedimos desculpas por quaisquer transtornos. Você pode tentar novamente mais tarde.") {
            alertTitle = this.mContexto.getString(R.string.sc_alert_title_falha)
        }
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                this.mContexto,
                R.mipmap.ic_aviso_amarelo,
                alertTitle,
                error,
                this.mContexto.getString(R.string.btnOk),
                false,
                null
            )
        )
        // Posted on its own, independently of the dialog, so it runs after delay whether or not
        // the user taps the button.
        Handler(Looper.getMainLooper()).postDelayed(AppExitRunnable(this), delay)
    }

    /**
     * Requests the Firebase Messaging registration token. Success goes to FcmTokenSuccessListener
     * with both callbacks, failure calls onError directly with the exception, and cancellation
     * goes through DeviceRegistrationCancelListener.
     */
    fun fetchFcmToken(onSuccess: () -> Any, onError: (e: Exception) -> Any) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(FcmTokenSuccessListener(this, onSuccess, onError))
            .addOnFailureListener { exception ->
                onError(exception)
            }
            .addOnCanceledListener(
                DeviceRegistrationCancelListener(
                    onError
                )
            )
    }

    /**
     * Uses the same cached-service lookup as authenticate, then calls getToken; results arrive as
     * a model and errors as text through TokenCallback.
     */
    fun fetchToken(callback: (tokenResponseModel: TokenResponseModel) -> Any, error: (error: String) -> Any) {
        val client = this.apiClient
        val service: AutenticacaoContract
        if (client.serviceCache.containsKey(AutenticacaoContract::class.java)) {
            service = client.serviceCache[AutenticacaoContract::class.java] as AutenticacaoContract
        } else {
            val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
            client.retrofit = retrofit
            service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException()
            client.serviceCache[AutenticacaoContract::class.java] = service
        }
        service
            .getToken().apply {
                enqueue(TokenCallback(error, callback, this@DeviceAuthenticator.mContexto))
            }
    }

    /**
     * Same pattern as fetchToken, but calls getMap and passes results through MapCallback.
     */
    fun fetchMap(callback: (mapResponseModel: MapResponseModel) -> Any, error: (error: String) -> Any) {
        val client = this.apiClient
        val service: AutenticacaoContract
        if (client.serviceCache.containsKey(AutenticacaoContract::class.java)) {
            service = client.serviceCache[AutenticacaoContract::class.java] as AutenticacaoContract
        } else {
            val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
            client.retrofit = retrofit
            service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException()
            client.serviceCache[AutenticacaoContract::class.java] = service
        }
        service
            .getMap().apply {
                enqueue(MapCallback(error, callback, this@DeviceAuthenticator.mContexto))
            }
    }

    /**
     * The base ResponseCallback gets the activity, true and a loading text; onSuccess hands over
     * the parsed model.
     */
    class TokenCallback(
        private val errorCallback: (error: String) -> Any,
        private val tokenCallback: (tokenResponseModel: TokenResponseModel) -> Any,
        context: AppCompatActivity
    ) : ResponseCallback<TokenResponseModel>(
        context, true,
        "Carregando..."
    ) {
        override fun onSuccess(model: TokenResponseModel) {
            tokenCallback(model)
        }

        /**
         * A host-resolution failure while the device has no network goes to ResponseCallback's own
         * handling. Every other failure, including host-resolution errors while connected, reaches
         * errorCallback as message text.
         */
        override fun onFailure(call: Call<TokenResponseModel>, t: Throwable) {
            val msg = t?.message
            if (msg != null && msg.indexOf(this.context.getString(R.string.error_unable_to_resolve_host)) != -1) {
                if (!DeviceUtils.isNetworkConnected(this.context)) {
                    super.onFailure(call, t)
                    return
                }
            }
            // A null message becomes the text "null" through the string template.
            errorCallback("${t?.message}")
        }
    }

    /**
     * Unlike TokenCallback, every failure goes to errorCallback and never to ResponseCallback's
     * own handling.
     */
    class MapCallback(
        private val errorCallback: (error: String) -> Any,
        private val mapCallback: (mapResponseModel: MapResponseModel) -> Any,
        context: AppCompatActivity
    ) : ResponseCallback<MapResponseModel>(
        context, true,
        "Carregando..."
    ) {
        override fun onSuccess(model: MapResponseModel) {
            mapCallback(model)
        }

        override fun onFailure(call: Call<MapResponseModel>, t: Throwable) {
            errorCallback("${t?.message}")
        }
    }

    /**
     * Only onSuccess is overridden, so failures use ResponseCallback's handling and callback is
     * never called for them.
     */
    class AlterarSenhaCallback(
        private val callback: (Any) -> Unit,
        context: AppCompatActivity
    ) : ResponseCallback<Any>(
        context, true,
        "Carregando..."
    ) {
        override fun onSuccess(model: Any) {
            callback(model)
        }
    }
}
