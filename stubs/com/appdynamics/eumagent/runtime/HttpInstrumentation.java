// Stand-in for the monitoring agent's HTTP instrumentation (com.appdynamics runtime, which no registry
// serves): the hooks the agent puts around a connection's steps. Here they log each step at verbose level.
package com.appdynamics.eumagent.runtime;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpInstrumentation {
    private static final String TAG = "HttpInstrumentation";

    private HttpInstrumentation() {
    }

    public static void requestStarting(HttpURLConnection connection) {
        Log.v(TAG, "request " + connection.getURL());
    }

    public static void connected(HttpURLConnection connection) {
        Log.v(TAG, "connected " + connection.getURL());
    }

    public static void responseReceived(HttpURLConnection connection) {
        Log.v(TAG, "response " + connection.getURL());
    }

    public static void requestFailed(HttpURLConnection connection, IOException e) {
        Log.v(TAG, "failed " + connection.getURL() + ": " + e);
    }

    public static InputStream inputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
