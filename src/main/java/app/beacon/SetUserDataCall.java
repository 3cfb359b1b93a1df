/*
 * Holds one string user-data key/value pair and renders it as JSON-like text in toString.
 */
package app.beacon;

/**
 * Beacon representing a call that sets a string user data value.
 */
public final class SetUserDataCall {

    public final String key;

    public final Object value;

    public final Class valueType;

    /**
     * The arguments come as value then key, the reverse of the field order.
     */
    public SetUserDataCall(String value, String key) {
        this.key =  key;
        this.value = value;
        this.valueType = String.class;
    }

    @Override
    public final String toString() {
        StringBuilder json = new StringBuilder();
        json.append("SetUserDataCall");
        json.append("{");
        json.append("\"").append("key").append("\":").append("\"").append(key).append("\"");
        json.append(",");
        json.append("\"").append("value").append("\":");
        // Strings are quoted and other values are appended bare; for example, key plan with value
        // gold gives SetUserDataCall{"key":"plan","value":"gold"}.
        if (value instanceof String) {
            json.append("\"").append(value).append("\"");
        } else {
            json.append(value);
        }
        json.append("}");
        return json.toString();
    }
}
