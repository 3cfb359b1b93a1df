package br.com.calretec.heartbeat.config;

import br.com.calretec.heartbeat.settings.AppConfig;

/** Where and how long the token operations talk to the SDK server. */
public class TokenConfig {

    /** The token endpoint; the operation travels in the body under "6". */
    public String getUrl() {
        return AppConfig.serverUrl() + "token";
    }

    /** Connect and read each have this limit, in milliseconds. */
    public int getTimeout() {
        return 10000;
    }
}
