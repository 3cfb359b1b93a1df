/*
 * Seals text for the holder of a public key: the text is UTF-8 encoded, encrypted by MidCrypt,
 * then Base64-encoded on one line.
 */
package br.com.calretec.heartbeat.utils;

import br.com.calretec.heartbeat.crypto.MidCrypt;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/** Encrypts text with a public key and returns it Base64-encoded; an unusable key gives "". */
public class CryptoHelper {
    private final MidCrypt crypt;
    private final Base64Codec encoder;

    public CryptoHelper(MidCrypt crypt, Base64Codec encoder) {
        this.crypt = crypt;
        this.encoder = encoder;
    }

    public String encryptText(String text, String base64PublicKey) {
        try {
            return encoder.encode(crypt.encryptWithPublicKey(text.getBytes(StandardCharsets.UTF_8), base64PublicKey));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
