/*
 * Decodes a response body into the requested type, choosing the decoding from the subtype of its
 * Content-Type. "json" and "jwe-push" bodies are parsed as JSON directly. "jwe" bodies are first
 * verified as a signed JWT. Their "hash" claim is then Base64-decoded and AES-CBC decrypted with
 * the key and IV the request converter uses, and the plaintext is parsed as JSON. Any other
 * subtype, or a missing content type, throws IllegalAccessException.
 */
package crypto.retrofit

import android.os.Build
import android.util.Log
import api.ApiClient
import api.client.ApiConfig
import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.ResponseBody
import retrofit2.Converter

class JweResponseBodyConverter<T>(
    val gson: Gson,
    val typeToken: TypeToken<T>,
) : Converter<ResponseBody, Any> {
    override fun convert(response: ResponseBody): Any? {
        val body = response

        // subtype is the part after the slash, so "application/jwe" gives "jwe"; a body without
        // Content-Type gives null and reaches the else branch.
        val token = body.contentType()?.subtype
        return when (token) {
            "json" -> {
                // string() consumes the body, so each branch reads it exactly once.
                return Gson().fromJson(body.string(), typeToken.type)
            }
            "jwe" -> {
                val sigKey =
                    Keys.hmacShaKeyFor(FirebaseReceiveMessagingService.jwtSecret.toByteArray(
                        Charsets.UTF_8)
                    )
                // parseClaimsJws checks the signature against the shared secret and throws on a
                // mismatch, a malformed token or an expired one, so decryption only ever sees
                // verified tokens.
                val jws = Jwts.parser().setSigningKey(sigKey)
                    .parseClaimsJws(body.string())

                val claims: Claims = jws.body as Claims

                // The cast throws if the claim is missing or not a string.
                val hashString = claims.get("hash") as String

                val encKey = SecretKeySpec(ApiClient.encryptionKey, "AES")
                val iv = IvParameterSpec(ApiClient.sessionIv)

                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // With CBC, a wrong IV garbles only the first 16-byte block, while a wrong key
                // usually fails the padding check inside doFinal.
                cipher.init(Cipher.DECRYPT_MODE, encKey, iv)

                // Starts empty and is replaced only by a successful decryption; any failure leaves
                // through the throw, so Gson never sees the empty value.
                var decryptedMessage = ""
                // Below API 26, java.util.Base64 is missing, so android.util.Base64 with flag 0
                // (DEFAULT) decodes instead.
                val hashBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Base64.getDecoder().decode(hashString)
                } else {
                    android.util.Base64.decode(hashString, 0)
                }
                try {
                    decryptedMessage = cipher.doFinal(hashBytes).toString(
                        Charsets.UTF_8)
                    // Decrypted text is logged only under the homologation config.
                    if (ApiConfig.current == ApiConfig.HOMOLOGATION_JSON) {
                        Log.d("bdecript", decryptedMessage)
                    }
                } catch (e: Exception) {
                    // A failed decryption is reported to the caller
                    throw e
                }

                // Unlike the "json" branch, this branch and the "jwe-push" branch parse with the
                // injected Gson rather than a fresh one.
                return gson.fromJson(decryptedMessage, typeToken.type)
            }
            "jwe-push" -> {
                // "jwe-push" bodies get no signature check or decryption; they are read as plain
                // JSON.
                return gson.fromJson(body.string(), typeToken.type)
            }
            else -> throw IllegalAccessException(body.contentType()?.subtype)
        }
    }
}
