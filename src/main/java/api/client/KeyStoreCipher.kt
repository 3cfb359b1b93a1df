/*
 * Encrypts and decrypts strings with an RSA key pair held in the Android keystore under a
 * caller-given alias. encryptRsa creates the pair on first use of an alias, so decryptRsa can only
 * read values once that has happened; ciphertext is Base64 text.
 */
package api.client

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

class KeyStoreCipher(val context: Context) {
	val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
		load(null)
	}

	fun getKeyPair(alias: String): KeyPair? {
		val privateKey = keyStore.getKey(alias, null) as PrivateKey?
		val publicKey = keyStore.getCertificate(alias)?.publicKey
		// Both the private key and the certificate holding the public key must exist, else null.
		return if (privateKey != null && publicKey != null) {
			KeyPair(publicKey, privateKey)
		} else {
			null
		}
	}

	fun decryptRsa(value: String, keystore: String): String? {
		return try {
			val keyStoreCipher = KeyStoreCipher(context)
			val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
			val keyPair = keyStoreCipher.getKeyPair(keystore)
			cipher.init(Cipher.DECRYPT_MODE, keyPair?.private)
			val decodedBytes = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))
			String(decodedBytes, Charsets.UTF_8)
		} catch (e: Exception) {
			null
		}
	}

	fun encryptRsa(value: String, keystore: String): String {
		val keyStoreCipher = KeyStoreCipher(context)
		var keyPair = keyStoreCipher.getKeyPair(keystore)
		if (keyPair == null) {
			// Block mode and padding must match the RSA/ECB/PKCS1Padding transformation used in
			// both methods.
			val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
			val parameterSpec = KeyGenParameterSpec.Builder(
				keystore,
				KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
			).apply {
				setBlockModes(KeyProperties.BLOCK_MODE_ECB)
				setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
			}.build()
			keyPairGenerator.initialize(parameterSpec)
			keyPairGenerator.generateKeyPair()
			keyPair = keyStoreCipher.getKeyPair(keystore)
		}

		val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
		// Unlike decryptRsa, failures here are not caught and reach the caller.
		cipher.init(Cipher.ENCRYPT_MODE, keyPair?.public)
		val encodedBytes = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
		return Base64.encodeToString(encodedBytes, Base64.DEFAULT)
	}
}
