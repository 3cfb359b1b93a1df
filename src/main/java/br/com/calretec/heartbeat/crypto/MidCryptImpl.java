/*
 * Two kinds of encryption. The symmetric one is AES-GCM under a key derived from a passphrase with
 * SHA-256; encrypt and decrypt mirror each other and share the layout of IV followed by cipher
 * text. The other is RSA with the server's public key.
 */
package br.com.calretec.heartbeat.crypto;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key derived (SHA-256) from a passphrase; output is Base64 of IV followed by
 * the cipher text.
 */
public class MidCryptImpl implements MidCrypt {
    /**
     * Twelve bytes is the usual GCM nonce size, and decrypt reads exactly this many bytes from the
     * front.
     */
    private static final int IV_BYTES = 12;

    public String encrypt(String text, String passphrase) throws GeneralSecurityException {
        byte[] iv = new byte[IV_BYTES];
        // A new random IV for each call, so the same text gives different output each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(passphrase), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // For example, 5 bytes of text give 21 body bytes (16 of them are the 128-bit tag), 33
        // bytes in all and 44 Base64 characters.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String encoded, String passphrase) throws GeneralSecurityException {
        byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first IV_BYTES bytes are the IV. Input shorter than that cannot be used, and a wrong
        // passphrase or altered bytes fail the tag check with a GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, key(passphrase), new GCMParameterSpec(128, in, 0, IV_BYTES));
        return new String(cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES), StandardCharsets.UTF_8);
    }

    /** Base64 text (as bytes) to the bytes it stands for. */
    public byte[] decode(byte[] base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    @Override
    public byte[] encryptWithPublicKey(byte[] data, String base64PublicKey) throws GeneralSecurityException {
        java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(
                new java.security.spec.X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding limits the data to the key size minus 11 bytes, for example 245 bytes for
        // a 2048-bit key.
        return cipher.doFinal(data);
    }

    private static SecretKeySpec key(String passphrase) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
        // The 32-byte SHA-256 digest becomes an AES-256 key, so any passphrase length gives the
        // same key size.
        return new SecretKeySpec(digest, "AES");
    }
}
