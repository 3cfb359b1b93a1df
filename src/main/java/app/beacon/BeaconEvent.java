/*
 * Base class for beacon events, which serializes each event to one JSON object. The object holds
 * the shared fields (type, counters, id), then the optional times and background flag, then the
 * subclass's own fields via writeEventFields. After those come app info, custom user data grouped
 * by value type, and device stats, each stat gated by a server config flag. toJson and writeJson
 * both go through writeFields, while toString writes only the subclass fields. Subclasses must
 * write properties without opening or closing the enclosing object, because writeFields owns both
 * braces.
 */
package app.beacon;

import android.content.Context;

import app.device.ConfigSnapshot;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * An event to be added to a beacon.
 */
public abstract class BeaconEvent extends Payload {

    /**
     * Event type.
     */
    public final String type;

    /**
     * App and device information written with the event.
     */
    public ViewEventData appInfo;

    /**
     * Indicates whether or not the app was in background at the time of the event.
     */
    public Boolean background;

    /**
     * Start and end times may be null; a null time drops its wall-time and uptime pair ("st"/"sut"
     * or "et"/"eut") from the JSON.
     */
    public final TimePair startTime;
    public final TimePair endTime;
    /**
     * Mutable counters that callers set after construction; they stay 0 until set and are always
     * written as "ec" and "sessionCounter".
     */
    public long eventCount;
    public final String eventId;
    public long sessionCounter;


    /**
     * Puts type first and generates a random UUID string as the event id, then delegates to the
     * four-argument constructor, whose parameter order differs.
     */
    public BeaconEvent(String type,
                       TimePair startTime,
                       TimePair endTime) {
        this(startTime, endTime, type, UUID.randomUUID().toString());
    }

    public BeaconEvent(TimePair startTime, TimePair endTime,
                       String type, String eventId) {
        // The payload is stamped with the wall-clock time in milliseconds at the moment of
        // construction.
        super(System.currentTimeMillis());
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventId = eventId;
    }

    /**
     * Write the JSON properties that are specific to this event to the supplied writer.
     * The writer can expect to be in the middle of the properties object, i.e., closing
     * the brace will be handled by the caller.
     */
    public abstract void writeEventFields(JsonWriter j) throws IOException;

    /**
     * Writes the Json representation of this event to a string.
     *
     * @throws IOException if there's a problem writing.
     */
    @Override
    public final String toJson() throws IOException {
        // Buffers the whole object in memory and returns it as one string.
        StringWriter w = new StringWriter();
        writeJson(w);
        return w.toString();
    }

    @Override
    public final void writeJson(Writer writer) throws IOException {
        // Each call wraps the supplied writer in a fresh JsonWriter, so no writer state carries
        // over between events.
        JsonWriter j = new JsonWriter(writer);
        writeFields(j);
    }

    /**
     * Field order is fixed: shared fields, then optional times and background, then subclass
     * fields, then app info, user data and device stats.
     */
    public final void writeFields(JsonWriter j) throws IOException {
        j.beginObject();

        j.name("type");
        j.value(type);

        // Permanent fields
        j.name("ec");
        j.value(eventCount);
        j.name("eid");
        j.value(eventId);
        j.name("sessionCounter");  // Always present
        j.value(sessionCounter);

        // Fields that may vary
        if (startTime != null) {
            j.name("st");
            j.value(startTime.time);
            j.name("sut");
            j.value(startTime.uptime);
        }
        if (endTime != null) {
            j.name("et");
            j.value(endTime.time);
            j.name("eut");
            j.value(endTime.uptime);
        }
        // Null means the app state was not recorded, which is different from false, so the key is
        // omitted rather than written as false.
        if (background != null) {
            j.name("bkgd");
            j.value(background);
        }

        // Event overrides
        writeEventFields(j);

        // App info
        final ViewEventData appInfo = this.appInfo;
        // The field is read once into a local, so the whole block uses one reference even if the
        // field is reassigned during the write.
        if(appInfo != null) {
            // -1 marks an unset value and omits "avi"; for example, a value of 3 writes "avi":3.
            if (appInfo.priority != -1) {
                j.name("avi");
                j.value(appInfo.priority);
            }
            j.name("av");
            j.value(appInfo.name);
            j.name("agv");
            j.value(appInfo.target);

            j.name("ab");
            j.value(appInfo.action);
            j.name("dm");
            j.value(appInfo.label);
            j.name("dmo");
            j.value(appInfo.source);
            j.name("ds");
            j.value(appInfo.durationMs);
            j.name("tm");
            j.value(appInfo.sessionId);
            j.name("cf");
            j.value(appInfo.viewId);
            j.name("cc");
            j.value(appInfo.count);
            j.name("osv");
            j.value(appInfo.tagA);
            j.name("ca");
            j.value(appInfo.tagB);
            j.name("ct");
            j.value(appInfo.tagC);
            // The category is added only when present, unlike the fields above, which are written
            // unconditionally.
            if (appInfo.category != null) {
                j.name("bid");
                j.value(appInfo.category);
            }

            // These two are written as a pair: if either is null, both "hat" and "hav" are
            // omitted.
            if (appInfo.userId != null && appInfo.appId != null) {
                j.name("hat");
                j.value(appInfo.userId);
                j.name("hav");
                j.value(appInfo.appId);
            }
            // Custom user data, grouped by value type
            if (appInfo.extras != null) {
                // Each value-type map becomes one nested object; empty maps are skipped, so no
                // empty "userdata…" object appears.
                for (Map.Entry<Class, Map<String, Object>> e : appInfo.extras.entrySet()) {
                    final Class type = e.getKey();
                    final Map<String, Object> map = e.getValue();
                    if (!map.isEmpty()) {
                        final String field;
                        // The key class picks the JSON field name, so Long.class gives
                        // "userdataLong"; an unsupported class is logged and its whole map is
                        // skipped.
                        if (type.equals(String.class)) {
                            field = "userdata";
                        } else if (type.equals(Long.class)) {
                            field = "userdataLong";
                        } else if (type.equals(Boolean.class)) {
                            field = "userdataBoolean";
                        } else if (type.equals(Double.class)) {
                            field = "userdataDouble";
                        } else if (type.equals(Date.class)) {
                            field = "userdataDateTimestampMs";
                        } else {
                            ADLog.logVerbose("Cannot write userdata type " + type.getSimpleName());
                            field = null;
                        }
                        if(field != null) {
                            j.name(field);
                            j.beginObject();
                            // Each value is dispatched on its own runtime type, not on the map's
                            // key class; values of any other type are logged and skipped.
                            for (Map.Entry<String, Object> p : map.entrySet()) {
                                final Object value = p.getValue();
                                if (value instanceof String) {
                                    // The key name is written only inside a matched branch, so a
                                    // skipped value leaves no dangling name in the writer.
                                    j.name(p.getKey());
                                    j.value((String) value);
                                } else if (value instanceof Long) {
                                    j.name(p.getKey());
                                    j.value((Long) value);
                                } else if (value instanceof Boolean) {
                                    j.name(p.getKey());
                                    j.value((Boolean) value);
                                } else if (value instanceof Double) {
                                    j.name(p.getKey());
                                    j.value((Double) value);
                                } else {
                                    ADLog.logVerbose("Cannot write userdata value " + value);
                                }
                            }
                            j.endObject();
                        }
                    }
                }
            }

            // listenerInfo is dereferenced without a check, so any appInfo that is set must carry
            // a snapshot with a configStore and serverConfig.
            final ConfigSnapshot snapshot = appInfo.listenerInfo;
            // DSS
            final Boolean dssEnabled = snapshot.configStore.serverConfig.dssEnabled;
            // A null flag counts as disabled; only an explicit true lets "dss" be written, and
            // then only when getDss returns a value.
            if (dssEnabled != null && dssEnabled) {
                final Long dss = ConfigSnapshot.getDss();
                if (dss != null) {
                    j.name("dss");
                    j.value(dss);
                }
            }
            // DSB
            final Boolean dsbEnabled = snapshot.configStore.serverConfig.dsbEnabled;
            if (dsbEnabled != null && dsbEnabled) {
                // PowerProfile is an internal Android class, so it is reached by reflection and
                // built with the snapshot's context.
                Object instancePowerProfile = null;
                Double batteryCapacity;

                try {
                    // If construction fails, the error is logged and the instance stays null; the
                    // invoke below then runs against a null target.
                    instancePowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(snapshot.context);
                } catch (final Exception e) {
                    ADLog.logAgentError(e.toString());
                }

                try {
                    Method m = Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class);
                    // Any failure falls back to 0.0, so "dsb" is then written as 0.0; it is
                    // omitted only when the invoke itself returns null.
                    batteryCapacity = (Double) m.invoke(instancePowerProfile, "battery.capacity");
                } catch (final Exception e) {
                    e.printStackTrace();
                    ADLog.logAgentError("Unable to retrieve battery capacity", e);
                    batteryCapacity = 0.0;
                }
                if (batteryCapacity != null) {
                    j.name("dsb");
                    j.value(batteryCapacity);
                }
            }
            // DSM
            final Boolean dsmEnabled = snapshot.configStore.serverConfig.dsmEnabled;
            // Gated the same way as DSS: the flag must be exactly true, and the value is written
            // only when getDsm returns non-null.
            if(dsmEnabled != null && dsmEnabled) {
                final Long dsm = snapshot.getDsm();
                if(dsm != null) {
                    j.name("dsm");
                    j.value(dsm);
                }
            }
        }

        // Closes the top-level object opened at the start of writeFields.
        j.endObject();
    }

    @Override
    public String toString() {
        // Produces the type in parentheses followed by an object with only the subclass fields,
        // roughly BeaconEvent(system-event){"event":"Agent Init"} for the init event.
        final StringBuilder sb = new StringBuilder("BeaconEvent(");
        sb.append(type);
        sb.append(')');
        try {
            StringWriter w = new StringWriter();
            JsonWriter j = new JsonWriter(w);
            j.beginObject();
            writeEventFields(j);
            j.endObject();
            sb.append(w.toString());
        } catch (IOException e) {
            // Serialization errors are swallowed into a placeholder, so toString never throws.
            sb.append("{ Error serializing }");
        }
        return sb.toString();
    }
}
