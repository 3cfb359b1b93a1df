package br.com.calretec.heartbeat.settings;

import android.content.Context;

import br.com.calretec.heartbeat.utils.OFDException;

/**
 * Where the SDK finds its server: the root http://HOST:PORT/heartbeat/ on the bank server's host,
 * from the system properties contadigital.host (default localhost) and contadigital.port (default
 * 8080).
 */
public class AppConfig {

    private final Context context;
    private final OFDException reporter;

    public AppConfig(Context context, OFDException reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    public static String serverUrl() {
        return "http://" + System.getProperty("contadigital.host", "localhost") + ":"
                + Integer.getInteger("contadigital.port", 8080) + "/heartbeat/";
    }
}
