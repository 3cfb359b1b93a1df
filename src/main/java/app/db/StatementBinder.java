package app.db;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

/**
 * Bind arguments to a SQLiteProgram
 */
public class StatementBinder implements Closeable {

    /**
     * Database program
     */
    public final SQLiteProgram program;

    /**
     * Parameter indexes are 1-based, as in SQLite. A null String or byte[] cannot be bound with
     * bindString or bindBlob; use bindNull instead.
     */
    public StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Bind a NULL value to this statement.
     *
     * @param index parameter index
     */
    public void bindNull(int index) {
        program.bindNull(index);
    }

    /**
     * Bind a long value to this statement.
     *
     * @param index parameter index
     * @param value long value to bind to parameter
     */
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    /**
     * Bind a double value to this statement.
     *
     * @param index parameter index
     * @param value double value to bind to parameter
     */
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    /**
     * Bind a String value to this statement.
     *
     * @param index parameter index
     * @param value String value to bind to parameter
     */
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    /**
     * Bind a byte[] value to this statement.
     *
     * @param index parameter index
     * @param value byte[] value to bind to parameter
     */
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        // Closes the wrapped program. Any cursor or statement still built on that same program can
        // no longer use it afterwards.
        program.close();
    }
}
