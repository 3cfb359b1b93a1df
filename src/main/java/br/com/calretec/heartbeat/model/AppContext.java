package br.com.calretec.heartbeat.model;

import java.io.IOException;
import org.json.JSONException;

/** Source of the SDK configuration last received from the server. */
public interface AppContext {
    HeartbeatConfig loadConfig() throws IOException, JSONException;

    HeartbeatConfig getConfig() throws IOException, JSONException;

    HeartbeatConfig getHeartbeatConfig() throws IOException, JSONException;
}
