/*
 * Writes JSON tokens straight to the writer. The shared first flag tells each token method whether
 * the token opens its container or follows a name, and so needs no leading comma. Write failures
 * surface as UncheckedIOException.
 */
package app.beacon;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Streams JSON to a writer, putting the commas between members and elements.
 */
public final class JsonWriter {
    private final Writer out;
    /**
     * Set by an opening bracket and by a name. It is cleared once a token follows and by a close,
     * so the next sibling is preceded by a comma.
     */
    private boolean first = true;

    public JsonWriter(Writer out) {
        this.out = out;
    }

    public final void beginObject() { open('{'); }
    public final void endObject() { close('}'); }
    public final void beginArray() { open('['); }
    public final void endArray() { close(']'); }

    public final void name(String name) {
        separate();
        quote(name);
        write(":");
        // A name's value follows a colon, not a comma, so the flag is reset here. For example,
        // {"a":1,"b":2} gets its only comma before "b".
        first = true;
    }

    public final void value(String value) { stringValue(value); }
    public final void value(long value) { raw(String.valueOf(value)); }
    public final void value(double value) { raw(String.valueOf(value)); }
    public final void value(boolean value) { raw(String.valueOf(value)); }
    /**
     * A null boxed value is written as the bare token null, via String.valueOf.
     */
    public final void value(Long value) { raw(String.valueOf(value)); }
    public final void value(Double value) { raw(String.valueOf(value)); }
    public final void value(Boolean value) { raw(String.valueOf(value)); }
    public final void longValue(long value) { raw(String.valueOf(value)); }

    public final void stringValue(String value) {
        separate();
        if (value == null) {
            write("null");
        } else {
            quote(value);
        }
    }

    private void raw(String text) {
        separate();
        write(text);
    }

    private void open(char c) {
        separate();
        write(String.valueOf(c));
        first = true;
    }

    private void close(char c) {
        write(String.valueOf(c));
        // After a close, a following sibling gets a comma, e.g. [[1],[2]].
        first = false;
    }

    private void separate() {
        if (!first) write(",");
        first = false;
    }

    private void quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        write(sb.append('"').toString());
    }

    private void write(String s) {
        try {
            out.write(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
