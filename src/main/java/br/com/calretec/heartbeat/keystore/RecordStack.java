/*
 * Keeps an ordered log of timestamped integer values, oldest first. The log round-trips through a
 * JSON array of objects, with key "0" for the timestamp and "1" for the value. push appends and
 * trims to a size limit, and peekLast reads the newest entry. toMapList exposes the same pairs as
 * maps with long values.
 */
package br.com.calretec.heartbeat.keystore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordStack {

    private final List<TimedValue> records;

    public RecordStack() {
        records = new ArrayList<>();
    }

    private RecordStack(List<TimedValue> records) {
        this.records = records;
    }

    /**
     * A malformed document is not fatal: entries parsed before the error are kept and the rest are
     * dropped, so bad input gives an empty or partial stack.
     */
    public static RecordStack fromJson(String json) {
        final List<TimedValue> entries = new ArrayList<>();
        try {
            final JSONArray jsonArray = new JSONArray(json);
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                final TimedValue entry = new TimedValue();
                final JSONObject item = jsonArray.getJSONObject(idx);
                entry.setTimestamp(item.getLong("0"));
                entry.setValue(item.getInt("1"));
                entries.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RecordStack(entries);
    }

    public TimedValue peekLast() {
        final int size = records.size();
        // Returns null for an empty log and never throws.
        return size > 0 ? records.get(size - 1) : null;
    }

    public void push(final int value, final int maxSize) {
        final TimedValue entry = new TimedValue();
        entry.setTimestamp(System.currentTimeMillis());
        entry.setValue(value);
        records.add(entry);
        // Trims from the front. With maxSize 3 and three entries, a fourth push drops the oldest
        // one. A maxSize of zero or less empties the list, including the new entry.
        while (records.size() > maxSize) {
            records.remove(0); // Remove o registro mais antigo
        }
    }

    public String toJson() throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        for (TimedValue entry : records) {
            JSONObject object = new JSONObject();
            object.put("0", entry.getTimestamp());
            object.put("1", entry.getValue());
            jsonArray.put(object);
        }
        return jsonArray.toString();
    }

    public List<Map<String, Long>> toMapList() {
        final List<Map<String, Long>> result = new ArrayList<>();
        for (TimedValue entry : records) {
            final Map<String, Long> entryMap = new HashMap<>(2);
            entryMap.put("0", entry.getTimestamp());
            entryMap.put("1", (long) entry.getValue());
            result.add(entryMap);
        }
        return result;
    }
}
