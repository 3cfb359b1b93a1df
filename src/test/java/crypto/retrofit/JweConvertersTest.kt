/*
 * Sends a map body through the Retrofit request and response converters, which choose plain JSON
 * or an encrypted token by media type. The request side takes the type from the ApiClient's accept
 * argument, and the response side takes it from the body. The encrypted path uses the key and IV
 * kept in ApiClient's shared session fields, so each test clears that session afterwards.
 */
package crypto.retrofit

import api.ApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.jsonwebtoken.security.SignatureException
import javax.crypto.BadPaddingException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JweConvertersTest {

    private val type = object : TypeToken<Map<String, String>>() {}
    private val body = mapOf("cpf" to "12345678909", "nome" to "Maria")

    /**
     * The second ApiClient argument is the accept type that picks how the converter encodes the
     * body.
     */
    private fun request(accept: String): RequestBody =
        JweRequestBodyConverter(Gson(), type, ApiClient("http://localhost/", accept)).convert(body)!!

    /**
     * Writes the request body into an in-memory buffer and reads it back as UTF-8, so the test
     * sees exactly what would go on the wire.
     */
    private fun text(request: RequestBody) = Buffer().also { request.writeTo(it) }.readUtf8()

    private fun response(content: String, mediaType: String) =
        JweResponseBodyConverter(Gson(), type).convert(content.toResponseBody(mediaType.toMediaType()))

    @After
    fun clearSession() = ApiClient.clearSession()

    @Test
    fun jsonBodiesPassPlainBothWays() {
        val sent = request("application/json")
        assertEquals("json", sent.contentType()!!.subtype)
        // The plain request text, read back by the response converter, gives back the same map.
        assertEquals(body, response(text(sent), "application/json; charset=utf-8"))
    }

    @Test
    fun jweBodiesAreEncryptedWithTheSessionKeysAndSigned() {
        ApiClient.encryptionKey = ByteArray(32) { it.toByte() }
        ApiClient.sessionIv = ByteArray(16) { (it * 3).toByte() }
        val token = text(request("application/jwe"))
        // The body's CPF digits must not appear anywhere in the token.
        assertFalse(token.contains("12345678909"))
        assertEquals(body, response(token, "application/jwe"))

        // Another session's key opens nothing: the failed decryption reaches the caller as an error.
        ApiClient.encryptionKey = ByteArray(32)
        assertThrows(BadPaddingException::class.java) { response(token, "application/jwe") }
        // A token whose claims were changed fails its signature.
        val parts = token.split(".")
        // The middle part's last two characters are replaced with "AA". This changes the claims
        // but leaves the first and last parts as they were.
        val forged = parts[0] + "." + parts[1].dropLast(2) + "AA." + parts[2]
        assertThrows(SignatureException::class.java) { response(forged, "application/jwe") }
    }

    @Test
    fun unknownMediaTypesAreRefused() {
        // Both converters refuse an unknown media type with IllegalAccessException, before
        // anything is encoded or decoded.
        assertThrows(IllegalAccessException::class.java) { request("text/plain") }
        assertThrows(IllegalAccessException::class.java) { response("x", "text/plain") }
    }
}
