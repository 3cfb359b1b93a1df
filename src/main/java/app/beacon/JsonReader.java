/*
 * Reads the whole reader into a string, then parses it as a single JSONObject.
 */
package app.beacon;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads one JSON object from a reader; malformed input is an IOException.
 */
public final class JsonReader {
    private final Reader in;

    public JsonReader(Reader in) {
        this.in = in;
    }

    public final JSONObject readObject() throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        // Reads in 1024-char chunks until end of stream, and does not close the reader.
        for (int n; (n = in.read(buf)) != -1; ) {
            sb.append(buf, 0, n);
        }
        try {
            return new JSONObject(sb.toString());
        } catch (JSONException e) {
            // A parse error, including empty input, reaches the caller as an IOException.
            throw new IOException(e);
        }
    }
}
