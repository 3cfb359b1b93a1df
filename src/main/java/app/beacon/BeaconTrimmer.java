/*
 * Stores a batch of beacon payloads in one table of a writable database. If any insert succeeds,
 * it then deletes the oldest rows so that at most maxRows remain, ordered by timestamp.
 */
package app.beacon;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class BeaconTrimmer {

    public final SQLiteDatabase db;
    public final DatabaseHelper handle;
    public final Policy policy;
    public final int maxRows;
    public final String tableName;

    public BeaconTrimmer(DatabaseHelper databaseHelper, String tableName, Policy policy, int maxRows) {
        this.policy = policy;
        // The writable database is obtained once here and reused for every later insert and
        // delete.
        this.db = databaseHelper.getWritableDatabase();
        this.handle = databaseHelper;
        this.maxRows = maxRows;
        this.tableName = tableName;
    }

    public final void dropOldBeacons(ArrayList arrayList) throws IOException {
        boolean added;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            boolean anyAdded = false;
            while (true) {
                if (!it.hasNext()) {
                    added = anyAdded;
                    break;
                }
                if (DatabaseHelper.insertBeacon(this.db, this.tableName, (Payload) it.next())) {
                    anyAdded = true;
                }
            }
            // Trimming runs only after at least one successful insert, so an empty list or a batch
            // whose inserts all fail leaves the table untouched.
            if (added) {
                int version = DatabaseHelper.version;
                SQLiteDatabase database = this.db;
                String table = this.tableName;
                // Keep only the newest maxRows rows.
                SQLiteStatement statement = database.compileStatement("DELETE FROM " + table + " WHERE ROWID IN (SELECT ROWID FROM " + table + " ORDER BY timestamp DESC LIMIT -1 OFFSET " + maxRows + ")");
                // With maxRows 100 and 130 rows, OFFSET skips the 100 newest rows and LIMIT -1
                // selects all 30 older ones for deletion, and that count is then logged.
                int executeUpdateDelete = statement.executeUpdateDelete();
                statement.close();
                ADLog.log(1, "Dropped %d old beacons from db.", executeUpdateDelete);
            }
            arrayList.isEmpty();
        }
    }
}
