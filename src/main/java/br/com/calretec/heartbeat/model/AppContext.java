package br.com.calretec.heartbeat.model;

import java.io.IOException;
import java.security.GeneralSecurityException;
import org.json.JSONException;

/** Source of the SDK configuration last received from the server. */
public interface AppContext {
    HeartbeatConfig loadConfig() throws IOException, JSONException;

    HeartbeatConfig getConfig() throws IOException, JSONException;

    HeartbeatConfig getHeartbeatConfig() throws IOException, JSONException;

    /** Opens data the server sealed with the configuration's cipher key (IV then AES-GCM text). */
    byte[] decrypt(byte[] data) throws IOException, JSONException, GeneralSecurityException;
}
