/*
 * Encrypts a string with AES in CBC mode, using the same derived key as loadSecurityValue. The
 * ciphertext is Base64-encoded and stored under the given key in the private preferences file
 * named by R.string.security_storage, replacing any earlier value.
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

suspend fun Context.saveSecurityValue(value: String, key: String) {
    val sp = getSharedPreferences(getString(R.string.security_storage), Context.MODE_PRIVATE)
    val editor = sp.edit()

    val iv = ByteArray(16)

    // the AES key is the hex MD5 digest of a fixed passphrase
    val md = MessageDigest.getInstance("MD5")
    md.update("NDMzYzM3MzgtNzEwMS00ZWQxLTkyYTMtODY5ZDA4YzUxOGJjOlBlSFRVZzRrdTBQdEd1UlRKbFY0YlNZKzV5dWxHV0REN21mTFpkUXhnc009".toByteArray())
    val digestChallenge = BigInteger(1, md.digest()).toString(16).padStart(32).toByteArray()


    val keySpec: Key = SecretKeySpec(digestChallenge, "AES")
    val ivSpec: AlgorithmParameterSpec = IvParameterSpec(iv)

    val aesCipherForEncryption =
        Cipher.getInstance("AES/CBC/PKCS7Padding")


    aesCipherForEncryption.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

    // PKCS7 padding rounds up to the next 16-byte block and always adds at least one byte. A
    // 5-byte value gives 16 bytes (24 Base64 characters), and a 16-byte value gives 32 bytes (44
    // characters).
    val byteCipherText = aesCipherForEncryption.doFinal(value.toByteArray())
    val encoded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Base64.getEncoder().encodeToString(byteCipherText)
    } else {
        android.util.Base64.encodeToString(byteCipherText, 0)
    }

    editor.putString(key, encoded)
    // apply updates the in-memory preferences at once and writes to disk in the background, with
    // no failure reported.
    editor.apply()

}
