/*
 * Static factory where the Android id becomes the DeviceInfo prefix and the build fingerprint
 * becomes its suffix.
 */
package br.com.calretec.heartbeat.wrapper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Builds DeviceInfo from the Android id and the build fingerprint. */
public final class DeviceInfoFactory {
    private DeviceInfoFactory() {
    }

    public static DeviceInfo create(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Either value, when null, is replaced by an empty string, so neither getter returns null.
        return new DeviceInfo(androidId == null ? "" : androidId, Build.FINGERPRINT == null ? "" : Build.FINGERPRINT);
    }
}
