// Stand-in for the AppDynamics mobile agent's start call (com.appdynamics.eumagent.runtime), not served: the monitoring service is not rebuilt, so starting it only keeps the app context and logs.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

import com.appdynamics.eumagent.runtime.logging.ADLog;

public final class Agent {
    public static Context context;

    public static void start(Context appContext) {
        context = appContext;
        ADLog.logInfo("Agent Init");
    }
}
