/*
 * Keeps a key set through setKey and encrypts under it with MidCryptImpl, turning every failure
 * into one checked CryptoException.
 */
package br.com.calretec.heartbeat.crypto;

import java.security.GeneralSecurityException;

/** Encrypts event bodies with the key the server's configuration gives (MidCryptImpl's AES-GCM). */
public class MessageCipher {

    private final MidCryptImpl crypt = new MidCryptImpl();
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String encrypt(String text) throws CryptoException {
        try {
            return crypt.encrypt(text, key);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CryptoException(e);
        }
    }

    public static class CryptoException extends Exception {
        public CryptoException(Throwable cause) {
            super(cause);
        }
    }
}
