package br.com.calretec.heartbeat.crypto;

import java.security.GeneralSecurityException;

/** Encryption with the server's public key (Base64 X.509, RSA). */
public interface MidCrypt {
    byte[] encryptWithPublicKey(byte[] data, String base64PublicKey) throws GeneralSecurityException;
}
