/*
 * Sends one event body as a UTF-8 text POST over HttpURLConnection and returns the server's status
 * code, opening and closing a new connection for each call.
 */
package br.com.calretec.heartbeat.config;

import br.com.calretec.heartbeat.settings.AppConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** POSTs the event body as text to the SDK server's events/NAME. */
public class HttpEventSender implements EventSender {

    @Override
    public int send(String name, String payload) throws IOException {
        // The name is appended right after "events/" as it stands, with no URL encoding.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl() + "events/" + name).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            // Asking for the status completes the exchange. Any status is returned as is, so the
            // caller decides what counts as success.
            return connection.getResponseCode();
        } finally {
            // Runs on failure too, so the connection is released either way.
            connection.disconnect();
        }
    }
}
