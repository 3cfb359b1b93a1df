package integrity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug

/** Tells whether the app runs debuggable or under a debugger. */
object SecurityChecker {
    fun check(context: Context): Boolean =
        Debug.isDebuggerConnected() || context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
