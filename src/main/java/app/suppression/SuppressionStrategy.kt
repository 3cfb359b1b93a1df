package app.suppression

import app.platform.PlatformSupport

/**
 * Adds suppressed exceptions through [Throwable.addSuppressed] unless the Android SDK level
 * is known to be below 19, in which case the base implementation is used.
 */
open class SuppressionStrategy : PlatformSupport() {

    override fun suppress(thrown: Throwable, suppressed: Throwable) {
        val sdkVersion = AndroidVersion.sdkVersion
        // addSuppressed is used from SDK 19 on, and an unknown level (null) is treated as
        // supporting it.
        if (sdkVersion != null && sdkVersion < 19) {
            super.suppress(thrown, suppressed)
            return
        }

        thrown.addSuppressed(suppressed)
    }

    private object AndroidVersion {

        // Read reflectively so that this also works outside Android, where it stays null
        @JvmField
        val sdkVersion: Int? = try {
            // Reflection fails off Android, and that case or a non-positive value leaves the level
            // null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
