package app.db;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement that can be executed as an update or delete.
 */
public final class CompiledStatement extends StatementBinder {

    /**
     * Compiled statement
     */
    public final SQLiteStatement statement;

    /**
     * Creates a new compiled statement
     *
     * @param statement program to bind
     * @see CompiledStatement#executeUpdateDelete()
     */
    public CompiledStatement(SQLiteStatement statement) {
        // One object serves both roles. Bind values through the inherited methods, then call
        // executeUpdateDelete on the same statement.
        super(statement);
        this.statement = statement;
    }

    /**
     * Execute the statement as an update or delete SQL statement.
     *
     * @return the number of rows affected
     */
    public int executeUpdateDelete() {
        // Runs with whatever values are currently bound.
        return statement.executeUpdateDelete();
    }
}
