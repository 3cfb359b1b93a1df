package br.com.calretec.heartbeat.utils;

import com.google.gson.Gson;

/** JSON through Gson; deserialize gives null for empty or malformed text. */
public class Serializer {
    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T deserialize(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
