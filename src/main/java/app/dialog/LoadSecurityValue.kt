/*
 * Reads a value written by saveSecurityValue from the private preferences file named by
 * R.string.security_storage and decrypts it with AES in CBC mode. The key and cipher settings here
 * must match the save path exactly, or stored values stop decrypting.
 */
package app.dialog

import android.content.Context
import android.os.Build
import br.com.altelio.contadigital.R
import java.math.BigInteger
import java.security.Key
import java.security.MessageDigest
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.util.Base64

suspend fun Context.loadSecurityValue(key: String): String? {
    val sp = getSharedPreferences(getString(R.string.security_storage), Context.MODE_PRIVATE)
    val value = sp.getString(key, null)
    if (value != null) {

        val iv = ByteArray(16)

        // the AES key is the hex MD5 digest of a fixed passphrase
        val md = MessageDigest.getInstance("MD5")
        md.update("NDMzYzM3MzgtNzEwMS00ZWQxLTkyYTMtODY5ZDA4YzUxOGJjOlBlSFRVZzRrdTBQdEd1UlRKbFY0YlNZKzV5dWxHV0REN21mTFpkUXhnc009".toByteArray())
        // The hex form of the 16-byte digest drops leading zero digits. padStart fills it back to
        // 32 characters using its default space, which gives a 32-byte AES-256 key.
        val digestChallenge = BigInteger(1, md.digest()).toString(16).padStart(32).toByteArray()


        val keySpec: Key = SecretKeySpec(digestChallenge, "AES")
        val ivSpec: AlgorithmParameterSpec = IvParameterSpec(iv)

        val aesCipherForDecryption =
            Cipher.getInstance("AES/CBC/PKCS7Padding")


        aesCipherForDecryption.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        val encryptedTextEncoded2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getDecoder().decode(value)
        } else {
            android.util.Base64.decode(value, 0)
        }
        // A stored value that fails to decrypt comes back as an empty string, while a missing key
        // returns null below.
        var other = ""

        try {
            val byteMessage = aesCipherForDecryption.doFinal(encryptedTextEncoded2)
            other = String(byteMessage)
        } catch (e: Exception) {

        }
        return other
    }
    return null
}
