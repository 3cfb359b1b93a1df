/*
 * Turns a request object into an OkHttp body according to the client's current accept header. For
 * either JWE value, the object is serialized to JSON, AES-CBC encrypted with the shared key and
 * session IV, and Base64-encoded. The result is then carried as the "hash" claim of an HMAC-signed
 * JWT. For plain JSON, the object is only serialized. The encryption routine sits in the
 * companion, so it can run without a converter instance, but the key, IV and secret must already
 * be set.
 */
package crypto.retrofit

import android.os.Build
import android.util.Log
import api.ApiClient
import api.client.ApiConfig
import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class JweRequestBodyConverter<T>(
    gson: Gson,
    typeToken: TypeToken<T>,
    private val serviceFactory: ApiClient,
) : Converter<Any, RequestBody> {

    companion object {
        /**
         * Returns a compact JWS string (header.payload.signature) whose only claim is "hash"; the
         * response converter reverses these steps with the same key, IV and secret.
         */
        fun encryptAndSign(o: Any): String {
            val encKey = SecretKeySpec(ApiClient.encryptionKey, "AES")
            // AES-CBC needs a 16-byte IV, otherwise init throws
            // InvalidAlgorithmParameterException; the server must decrypt with this same IV.
            val iv = IvParameterSpec(ApiClient.sessionIv)

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, encKey, iv)

            val json = Gson().toJson(o)
            // Plain JSON is logged only under the homologation config, and before it is encrypted.
            if (ApiConfig.current == ApiConfig.HOMOLOGATION_JSON) {
                Log.d("bcript", json)
            }
            val encMessage =  cipher.doFinal(json.toByteArray(Charsets.UTF_8))
            // java.util.Base64 exists from API 26 on; older devices use android.util.Base64, whose
            // DEFAULT flag wraps lines every 76 characters, so the claim text differs between the
            // two paths.
            val encodedMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(encMessage)
            } else {
                android.util.Base64.encodeToString(encMessage, android.util.Base64.DEFAULT)
            }

            // hmacShaKeyFor throws if the secret is shorter than 32 bytes; signWith then picks
            // HS256, HS384 or HS512 from the key length.
            val sigKey = Keys.hmacShaKeyFor(FirebaseReceiveMessagingService.jwtSecret.toByteArray(Charsets.UTF_8))

            return Jwts.builder()
                .claim("hash", encodedMessage)
                .signWith(sigKey)
                .compact()
        }
    }

    override fun convert(contents: Any): RequestBody? {
        // The !! throws NullPointerException if no accept header is set; any value other than the
        // three handled ones throws IllegalAccessException carrying that value.
        val type = serviceFactory.acceptHeader!!
        return when (type) {
            "application/jwe", "application/jwe-push" -> {
                val token = encryptAndSign(contents)
                return token.toRequestBody(
                    type.toMediaType(),
                )
            }
            "application/json" -> {
                val json = Gson().toJson(contents)
                return json.toRequestBody(
                    type.toMediaType(),
                )
            }
            else -> throw IllegalAccessException(type)
        }
    }
}
