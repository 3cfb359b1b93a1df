/*
 * Wraps an SQLiteDatabase as an SqlDatabase: queries run through rawQuery with a
 * QueryCursorFactory, so one handler supplies both the SQL text (its getTitle value) and any bound
 * values, while the other methods forward directly to the database.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import query.StringQuery;
import ui.events.EventHandler;
import ui.events.SqlDatabase;

public final class SqliteDatabaseAdapter implements SqlDatabase {

    public static final String[] EMPTY_ARGS = new String[0];

    public final SQLiteDatabase database;

    public SqliteDatabaseAdapter(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(EventHandler handler) {
        // EMPTY_ARGS binds no string arguments, and the null edit table leaves the cursor without
        // one.
        return database.rawQueryWithFactory(
                new QueryCursorFactory(handler),
                handler.getTitle(),
                EMPTY_ARGS,
                null
        );
    }

    public Cursor query(final String sql) {
        return rawQuery(new StringQuery(sql, null));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSql(String statement) {
        database.execSQL(statement);
    }

    @Override
    public void close() {
        database.close();
    }

    /**
     * Android commits only if this is called between beginTransaction and endTransaction;
     * otherwise endTransaction rolls back.
     */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
