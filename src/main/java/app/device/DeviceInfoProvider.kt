package app.device

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Tells whether the device is rooted: a su binary in one of the usual places, or a system built
 * with test keys. The registration sends it as root_check; DeviceUtils refuses to run on it.
 */
class DeviceInfoProvider {

    fun isRooted(context: Context): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    /** DeviceUtils' name for [isRooted]. */
    fun check(context: Context) = isRooted(context)
}
