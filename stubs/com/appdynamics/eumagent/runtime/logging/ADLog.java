// Stand-in for the AppDynamics mobile agent's logger (com.appdynamics.eumagent.runtime.logging.ADLog), not served: writes to android.util.Log.
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {
    private static final String TAG = "AppDynamics";

    public static boolean isInfoLoggingEnabled() {
        return Log.isLoggable(TAG, Log.INFO);
    }

    public static void log(int level, String format, Object... args) {
        Log.println(level >= 2 ? Log.INFO : Log.VERBOSE, TAG, String.format(format, args));
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logAgentError(String message) {
        Log.e(TAG, message);
    }

    public static void logAgentError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
