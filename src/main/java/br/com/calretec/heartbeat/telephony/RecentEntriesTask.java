/*
 * Keeps a most-recent-first history of entries as serialized text in the device store. When run
 * through the ScheduledTask base, it reads the configured maximum size, then loads and
 * deserializes the stored list. It removes any older entry with the same id, puts the new entry
 * first and trims the tail before saving.
 */
package br.com.calretec.heartbeat.telephony;

import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.utils.Serializer;

import java.io.IOException;
import java.util.LinkedList;

import org.json.JSONException;

public class RecentEntriesTask extends ScheduledTask {

    private RecentEntry entry;
    private Serializer serializer;
    private AppContext settings;
    private DeviceStore prefs;

    public RecentEntriesTask(TaskExecutor runner, AppContext settings, DeviceStore prefs, RecentEntry entry, Serializer toJson) {
        super(runner);
        this.entry = entry;
        this.settings = settings;
        this.prefs = prefs;
        this.serializer = toJson;
    }

    /**
     * A failure to read the config is reported with code 021 and yields 0, which makes run clear
     * the history.
     */
    private int getMaxEntries() {
        int limit = 0;
        try {
            limit = this.settings.getConfig().getMaxHistorySize();
        } catch (IOException | JSONException e) {
            new OFDException(this.settings).logError(e, "021");
        }
        return limit;
    }

    // Moves the entry to the front of the stored history, trimmed to the configured size.
    @Override
    public void run() {
        int limit = getMaxEntries();
        if (limit == 0) {
            prefs.clearHistory();
            return;
        }
        LinkedList<RecentEntry> working = new LinkedList<>();
        Object obj = this.serializer.deserialize(this.prefs.getHistory(), Object.class);
        // Stored data that doesn't deserialize into a LinkedList is ignored, so the history
        // restarts with just this entry.
        if (obj != null && working.getClass().isAssignableFrom(obj.getClass())) {
              working = (LinkedList<RecentEntry>) obj;
        }
        for (RecentEntry current : working) {
            // Only the first matching id is removed; breaking right after the removal stops the
            // loop from iterating a list it has just modified.
            if (current.id.equals(this.entry.id)) {
                working.remove(current);
                break;
            }
        }
        working.addFirst(this.entry);
        // For example, with a limit of 3 and four entries after insertion, the oldest one is
        // dropped.
        while ( working.size() > limit ) {
            working.removeLast();
        }
        prefs.setHistory(this.serializer.serialize(working));
    }

}
