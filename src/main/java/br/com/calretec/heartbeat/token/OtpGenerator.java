/*
 * Turns a shared secret and a wall-clock time into a six-digit code, so both sides derive the same
 * code for the same 30-second window; TokenSyncStep uses it to test a new seed, and TokenReadStep
 * uses it to produce the current code and its expiry.
 */
package br.com.calretec.heartbeat.token;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time codes (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits) from a Base64 seed.
 */
public class OtpGenerator {
    public static final int PERIOD_SECONDS = 30;
    private static final int DIGITS = 6;

    /** IllegalArgumentException for an empty or malformed seed. */
    public String generate(String seed, long timeMillis) throws GeneralSecurityException {
        // Android's decoder throws IllegalArgumentException on malformed Base64, and the length
        // check covers a seed that decodes to nothing.
        byte[] key = Base64.decode(seed, Base64.NO_WRAP);
        if (key.length == 0) {
            throw new IllegalArgumentException("empty seed");
        }
        // Example: timeMillis 95,000 gives 95 s and step 3, written big-endian as counter bytes 00
        // 00 00 00 00 00 00 03.
        long step = timeMillis / 1000 / PERIOD_SECONDS;
        byte[] counter = new byte[8];
        for (int i = 7; i >= 0; i--) {
            counter[i] = (byte) step;
            step >>>= 8;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] hash = mac.doFinal(counter);
        // The last byte's low four bits pick an offset from 0 to 15, so offset + 3 stays inside
        // the 20-byte SHA-1 hash; 0x7f on the top byte keeps binary non-negative.
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        // %06d keeps leading zeros, so a remainder of 4213 becomes 004213.
        return String.format("%06d", binary % 1000000);
    }

    /** The end of the step that timeMillis falls in. */
    public long expiry(long timeMillis) {
        // Example: timeMillis 95,000 falls in step 3, so the expiry is (3 + 1) × 30,000 = 120,000
        // ms.
        long period = PERIOD_SECONDS * 1000L;
        return (timeMillis / period + 1) * period;
    }
}
