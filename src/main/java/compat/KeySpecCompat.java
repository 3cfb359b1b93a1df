package compat;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

/** Key spec settings that only some Android versions have. */
public final class KeySpecCompat {

    private KeySpecCompat() {
    }

    /** From Nougat (API 24) on, a new enrolled fingerprint invalidates the key. */
    public static KeyGenParameterSpec.Builder configure(KeyGenParameterSpec.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }
        return builder;
    }
}
