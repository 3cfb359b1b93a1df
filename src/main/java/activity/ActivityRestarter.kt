/*
 * Runnable that either restarts the given activity or finishes its whole task, depending on kind.
 * A restart is a plain recreate on API 28 and up, or when the needed RecreateReflection members
 * are missing. Otherwise it registers lifecycle callbacks and posts a token task to
 * RecreateReflection.handler. It then recreates or relaunches the activity, and posts a cleanup
 * task afterwards.
 */
package activity

import android.app.Activity
import android.app.Application
import android.os.Build

/**
 * Kind 0 recreates the activity, any other kind finishes its task.
 */
class ActivityRestarter(
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> reinicia(activity)
            else -> activity.finishAffinity()
        }
    }

    private fun reinicia(activity: Activity) {
        // An activity that is already finishing is left alone, so neither restart path runs.
        if (!activity.isFinishing) {
            val api = Build.VERSION.SDK_INT
            if (api >= 28) {
                activity.recreate()
            } else {
                val needsRelaunch = api == 26 || api == 27
                // Reflection is used only when a stop member exists and, on API 26 and 27, the
                // relaunch method too. For example, API 27 with a null method goes straight to
                // recreate.
                val canUseReflectionRecreate = (!needsRelaunch || RecreateReflection.method != null) &&
                    (RecreateReflection.fallbackStopMethod != null || RecreateReflection.stopMethod != null)
                // A false result from the reflective attempt also ends in recreate.
                if (!canUseReflectionRecreate || !reinicia(activity, api)) {
                    activity.recreate()
                }
            }
        }
    }

    private fun reinicia(activity: Activity, api: Int): Boolean {
        val needsRelaunch = api == 26 || api == 27
        val token: Any
        val mainThread: Any
        val application: Application
        val callbacks: RecreateReflection.ActivityCallbacks
        try {
            // A null token or main thread, or any throw before the callbacks are registered,
            // returns false so the caller falls back to recreate.
            token = RecreateReflection.tokenField.get(activity) ?: return false
            mainThread = RecreateReflection.mainThreadField.get(activity) ?: return false
            application = activity.application
            callbacks = RecreateReflection.ActivityCallbacks(activity)
            application.registerActivityLifecycleCallbacks(callbacks)
        } catch (e: Throwable) {
            return false
        }
        val handler = RecreateReflection.handler
        return try {
            handler.post(CallbackTokenTask(callbacks, token))
            try {
                if (needsRelaunch) {
                    // On API 26 and 27 the activity is relaunched through the main thread object
                    RecreateReflection.method!!.invoke(
                        mainThread, token, null, null, 0, false, null, null, false, false
                    )
                } else {
                    activity.recreate()
                }
            } finally {
                // Posted in finally, so the cleanup task for the registered callbacks is queued
                // even when the relaunch throws.
                handler.post(CallbackCleanupTask(application, callbacks))
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

}
