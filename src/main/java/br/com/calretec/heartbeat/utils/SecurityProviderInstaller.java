package br.com.calretec.heartbeat.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;

/** Updates the security provider through Google Play services where they are present. */
public final class SecurityProviderInstaller {

    private SecurityProviderInstaller() {
    }

    /** Without Play services (or with an old one) the platform provider stays; that is only logged. */
    public static void installIfNeeded(Context context) {
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (Exception e) {
            Log.v("EventLib", "security provider not updated: " + e);
        }
    }
}
