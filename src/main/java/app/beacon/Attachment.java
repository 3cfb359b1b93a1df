/*
 * Holds a named attachment that comes from either an open file stream or an in-memory byte array,
 * and each constructor sets the other source to null.
 */
package app.beacon;

import java.io.FileInputStream;
import java.io.InputStream;

public final class Attachment {

    public final String name;
    public final byte[] bytes;
    public final InputStream stream;

    public Attachment(FileInputStream stream, String name) {
        this.name = name;
        this.stream = stream;
        this.bytes = null;
    }

    public Attachment(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
        this.stream = null;
    }
}
