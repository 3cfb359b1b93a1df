/*
 * Holds view-event attributes and offers a reflection helper that reads private fields from an
 * Android View. Every field is set once in the constructor, and withExtras builds a modified copy
 * instead of changing the object. readViewField looks for a field on View first and, failing that,
 * inside the view's nested listener-info object.
 */
package app.beacon;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

import app.device.ConfigSnapshot;

public final class ViewEventData {
    public final String name;
    public final int priority;
    public final String category;
    public final String target;
    public final String action;
    public final String label;
    public final String source;
    public final Long durationMs;
    public final String sessionId;
    public final String viewId;
    public final Integer count;
    public final String tagA;
    public final String tagB;
    public final String tagC;
    public final Map<Class, Map<String, Object>> extras;
    public final String userId;
    public final String appId;
    public final ConfigSnapshot listenerInfo;

    /**
     * Stores each argument as given, including the extras map reference, with no null checks.
     */
    public ViewEventData(String name, int priority, String category, String target, String action, String label,
                  String source, Long durationMs, String sessionId, String viewId,
                  Integer count, String tagA, String tagB, String tagC,
                  Map<Class, Map<String, Object>> extras, String userId, String appId, ConfigSnapshot listenerInfo) {
        this.name = name;
        this.priority = priority;
        this.category = category;
        this.target = target;
        this.action = action;
        this.label = label;
        this.source = source;
        this.durationMs = durationMs;
        this.sessionId = sessionId;
        this.viewId = viewId;
        this.count = count;
        this.tagA = tagA;
        this.tagB = tagB;
        this.tagC = tagC;
        this.extras = extras;
        this.userId = userId;
        this.appId = appId;
        this.listenerInfo = listenerInfo;
    }

    /**
     * Returns null for a null view. A field declared directly on View is read from the view
     * itself. Any other name is looked up on View$ListenerInfo and read from the view's
     * mListenerInfo object. A missing field on the first lookup is swallowed, but later reflection
     * failures propagate as the declared checked exceptions.
     */
    public static Object readViewField(Object obj, String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        if (obj == null) return null;
        Field f = null;
        try {
            f = View.class.getDeclaredField(fieldName);
        } catch (NoSuchFieldException ignored) { }
        // Listener fields live in View's nested ListenerInfo object
        if (f == null) {
            // If View has no mListenerInfo, NoSuchFieldException propagates. A view whose listener
            // info is still null leaves obj null, so ListenerInfo is never consulted and the
            // method returns null.
            Field mListenerInfoField = View.class.getDeclaredField("mListenerInfo");
            mListenerInfoField.setAccessible(true);
            obj = mListenerInfoField.get(obj);
            if (obj != null) {
                f = Class.forName("android.view.View$ListenerInfo").getDeclaredField(fieldName);
            }
        }
        // f is null here only when the listener info was null; setAccessible lets the non-public
        // field be read.
        if (obj != null && f != null) {
            f.setAccessible(true);
            return f.get(obj);
        }
        return null;
    }

    /**
     * Copies every field except tagB, tagC and extras, which take the arguments. tagA and the rest
     * carry over unchanged, and the new extras map is stored by reference.
     */
    public final ViewEventData withExtras(String tagB, String tagC, Map<Class, Map<String, Object>> extras) {
        return new ViewEventData(name, priority, category, target, action, label, source,
                durationMs, sessionId, viewId, count, this.tagA, tagB, tagC, extras, userId, appId, listenerInfo);
    }
}
