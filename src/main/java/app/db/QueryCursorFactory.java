/*
 * Builds each query cursor after handing the query, wrapped in a StatementBinder, to the stored
 * EventHandler, so any values bound through that binder apply to the same SQLiteQuery the returned
 * cursor runs.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import ui.events.EventHandler;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final EventHandler handler;

    public QueryCursorFactory(EventHandler handler) {
        this.handler = handler;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver cursorDriver, String editTable, SQLiteQuery query) {
        final StatementBinder binder = new StatementBinder(query);
        // The handler sees the binder before the cursor exists.
        handler.handle(binder);
        return new SQLiteCursor(cursorDriver, editTable, query);
    }
}
