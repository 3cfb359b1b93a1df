/*
 * Creates and checks an AES key in the Android Keystore under a given alias, set up for CBC with
 * PKCS7 padding and marked as requiring user authentication. createKey generates the key, and
 * loadKey tests that it is usable by initializing a cipher with it. Each method reports problems
 * by throwing.
 */
package br.com.calretec.heartbeat.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import compat.KeySpecCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class KeyStoreHelper {

    public void createKey(String keyAlias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true);
        KeyGenParameterSpec keySpecs = KeySpecCompat.configure(builder).build();
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(keySpecs);
        keyGenerator.generateKey();
    }

    public void loadKey(String keyAlias) throws IOException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        final Cipher cipherAES = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES
                        + "/" + KeyProperties.BLOCK_MODE_CBC
                        + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded, here with no parameter, before any entry can be
        // read.
        keyStore.load(null);
        // No password is passed, since Android Keystore entries use none. Whatever getKey returns
        // for the alias, including null for an unknown one, is handed straight to init.
        SecretKey secretKey = (SecretKey) keyStore.getKey(keyAlias, null);
        // Initializing for encryption is the whole usability check: the key is never used to
        // encrypt anything afterwards.
        cipherAES.init(Cipher.ENCRYPT_MODE, secretKey);
    }
}
