/*
 * Encrypts a password with an RSA public key and renders bytes as hex text.
 */
package api.client

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Returns null for an empty password or key, and for any failure inside. Failures include a key
 * that isn't Base64 X.509 SubjectPublicKeyInfo, or a password over the PKCS#1 v1.5 limit of key
 * bytes minus 11, such as 245 bytes for a 2048-bit key. The caller cannot tell these cases apart.
 */
fun encryptPassword(password: String, publicKey: String): String? {
    return when {
        password.length == 0 -> null
        publicKey.length == 0 -> null
        else -> try {
            val publicBytes: ByteArray = Base64.decode(
                publicKey.toByteArray(StandardCharsets.ISO_8859_1),
                Base64.NO_PADDING
            )
            val keyFactory = KeyFactory.getInstance("RSA")
            val key = keyFactory.generatePublic(X509EncodedKeySpec(publicBytes))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encrypted = cipher.doFinal(password.toByteArray(StandardCharsets.ISO_8859_1))
            // Without NO_WRAP, the Android encoder breaks lines every 76 characters and ends with
            // a newline, so the 256-byte output of a 2048-bit key comes back over several lines,
            // with no '=' padding.
            Base64.encodeToString(encrypted, Base64.NO_PADDING)
        } catch (ex: Exception) {
            null
        }
    }
}

fun ByteArray.toHexString() : String {
    // Formats each Byte as two unsigned hex digits, so [10, -1] gives "0aff"; an empty array gives
    // an empty string.
    return this.joinToString("") { String.format("%02x", it) }
}
