package br.com.calretec.heartbeat.model;

import java.util.LinkedHashMap;

/** Key/value body of a request, serialised as a JSON object. */
public class RequestParams extends LinkedHashMap<String, String> {

    /** The sealed token a caller hands in for validation. */
    public String getPayload() {
        return get("PAYLOAD");
    }
}
