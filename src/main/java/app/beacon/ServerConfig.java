/*
 * Fills the public boxed fields from a server JSON object by reflection, and writes them back the
 * same way. fromJson and writeTo both walk getFields(), so any new public field also becomes a
 * JSON member. The field's declared type decides which getter or writer call is used.
 */
package app.beacon;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Agent configuration sent by the server; each field is stored in JSON under its own name, and a
 * null field is one the server didn't send.
 */
public final class ServerConfig {
    public Boolean screenshotsEnabled;
    public Boolean screenshotsBlocked;
    public Boolean screenshotsOption;
    public Boolean jsAgentOption;
    public Boolean jsAgentExtraOption;
    public Boolean jsAgentInjectionEnabled;
    public Boolean featureToggle;
    public Boolean secondaryToggle;
    public Boolean tertiaryToggle;
    public Boolean dssEnabled;
    public Boolean dsbEnabled;
    public Boolean dsmEnabled;
    public Long timestamp;
    public Long pollInterval;
    public Integer level;
    public Integer threshold;
    public Integer secondThreshold;
    public Integer thirdThreshold;
    public String extras;

    public static ServerConfig fromJson(JsonReader reader) throws IOException {
        JSONObject json = reader.readObject();
        ServerConfig config = new ServerConfig();
        try {
            for (Field f : ServerConfig.class.getFields()) {
                // isNull is also true for a missing key, so an absent member and a null member
                // both leave the field null.
                if (json.isNull(f.getName())) continue;
                Class type = f.getType();
                // The declared type picks the JSON getter. Any other type, which here means the
                // String field, is read with getString.
                if (type == Boolean.class) f.set(config, json.getBoolean(f.getName()));
                else if (type == Long.class) f.set(config, json.getLong(f.getName()));
                else if (type == Integer.class) f.set(config, json.getInt(f.getName()));
                else f.set(config, json.getString(f.getName()));
            }
        } catch (Exception e) {
            // A member of the wrong type, e.g. "level":"x", makes getInt throw, and the error is
            // reported as an IOException. Reflection errors take the same path.
            throw new IOException(e);
        }
        return config;
    }

    public final void writeTo(JsonWriter json) {
        json.beginObject();
        try {
            for (Field f : ServerConfig.class.getFields()) {
                Object value = f.get(this);
                // Null fields are skipped, so a config read and then written again keeps only the
                // members the server sent.
                if (value == null) continue;
                json.name(f.getName());
                // Strings and booleans are written as they are. Long and Integer values are both
                // written as long numbers.
                if (value instanceof String) json.value((String) value);
                else if (value instanceof Boolean) json.value((Boolean) value);
                else json.value(((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        json.endObject();
    }
}
