/*
 * Wraps Android's Base64 to encode bytes as one unbroken line.
 */
package br.com.calretec.heartbeat.utils;

import android.util.Base64;

/** Base64 without line breaks. */
public class Base64Codec {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
