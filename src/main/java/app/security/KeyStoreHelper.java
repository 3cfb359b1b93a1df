/*
 * Keeps one RSA key pair in the Android keystore under a fixed alias and uses it to turn strings
 * into Base64 ciphertext and back. ensureKeyPair creates the pair when absent and must have run
 * before encrypt or decrypt. Each of those fetches the entry through getPrivateKeyEntry and a
 * cipher from getCipher, encrypting with the certificate's public key and decrypting with the
 * private key. No state is kept between calls; each call reopens the keystore.
 */
package app.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class KeyStoreHelper {

    /**
     * If opening the keystore or the lookup throws, the error is logged and alreadyExists stays
     * false, so generation is still tried.
     */
    public static void ensureKeyPair() {
        boolean alreadyExists = false;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before entries can be
            // queried.
            keyStore.load(null);
            alreadyExists = keyStore.containsAlias("ProAppsMFASecurityDeviceID");
        } catch (Exception e) {
            Log.e("KeyStoreHelper", e.getMessage(), e);
        }

        if(!alreadyExists) {
            try {
                KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                // RSA 2048 with public exponent F4 (65537), for encryption and decryption with
                // PKCS#1 padding and no user authentication; the keystore refuses other paddings
                // when the key is used.
                kpg.initialize(new KeyGenParameterSpec.Builder("ProAppsMFASecurityDeviceID", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                        .setUserAuthenticationRequired(false)
                        .build());
                // Generating the pair also stores it in AndroidKeyStore under the alias.
                KeyPair kp = kpg.generateKeyPair();
                String pubKey = kp.getPublic().toString();
                Log.d("KeyStoreHelper", "Public Key is: " + pubKey);
            } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String encrypt(String clearString) {
        try {
            // With no usable entry this is null and the next line throws, which the catch rethrows
            // as RuntimeException.
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry();
            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            Cipher cipher = getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // A 2048-bit key with PKCS#1 v1.5 padding holds at most 256 − 11 = 245 bytes, so
            // longer input makes doFinal throw. Decrypt decodes with the same default charset.
            byte[] bytes = cipher.doFinal(clearString.getBytes());
            // NO_WRAP gives one line of Base64 without line breaks, the form decrypt decodes.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Yields "RSA/NONE/PKCS1Padding", matching the padding allowed at key generation.
        return Cipher.getInstance(String.format("%s/%s/%s", "RSA", "NONE", "PKCS1Padding"));
    }

    public static String decrypt(String base64String) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry();
            PrivateKey privateKey = privateKeyEntry.getPrivateKey();
            Cipher cipher = getCipher();
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Malformed Base64 or ciphertext not made with this pair's public key makes decode or
            // doFinal throw, surfacing as RuntimeException.
            byte[] bytes = cipher.doFinal(Base64.decode(base64String, Base64.NO_WRAP));
            return new String(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null, after logging, when the alias is missing, when its entry is not a private key
     * entry, or when loading or lookup throws.
     */
    public static KeyStore.PrivateKeyEntry getPrivateKeyEntry() {
        String alias = "ProAppsMFASecurityDeviceID";

        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            KeyStore.Entry entry = ks.getEntry(alias, null);
            if (entry == null) {
                Log.w("KeyStoreHelper", "No key found under alias: " + alias);
                Log.w("KeyStoreHelper", "Exiting signData()...");
                return null;
            } else {
                if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                    Log.w("KeyStoreHelper", "Not an instance of a PrivateKeyEntry");
                    Log.w("KeyStoreHelper", "Exiting signData()...");
                    return null;
                } else {
                    return (KeyStore.PrivateKeyEntry)entry;
                }
            }
        } catch (Exception e) {
            Log.e("KeyStoreHelper", e.getMessage(), e);
            return null;
        }
    }
}
