package app.beacon;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The agent's beacon database: one table per queue, each row a beacon's JSON and its time.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static int version = 1;
    private final String[] tables;

    public DatabaseHelper(Context context, String name, String... tables) {
        super(context, name, null, version);
        this.tables = tables;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (String table : tables) {
            db.execSQL("CREATE TABLE " + table + " (timestamp INTEGER, json TEXT)");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the payload's JSON under its time; false when the row could not be written.
     */
    public static boolean insertBeacon(SQLiteDatabase db, String table, Payload payload) throws IOException {
        ContentValues values = new ContentValues();
        values.put("timestamp", payload.timestampMs);
        values.put("json", payload.toJson());
        return db.insert(table, null, values) != -1;
    }
}
