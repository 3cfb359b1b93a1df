/*
 * Listeners are kept in a list per exact event class. register appends to that list, and post
 * copies it under the lock and then calls each listener outside the lock, in registration order,
 * on the posting thread.
 */
package app.beacon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hands each posted event to the listeners registered for its class.
 */
public final class EventBus {

    public interface EventListener {
        void onEvent(Object event);
    }

    private final HashMap<Class, List<EventListener>> listeners = new HashMap<>();

    /**
     * The list for a class is created on its first registration. Registering the same listener
     * twice makes it receive each event twice.
     */
    public final synchronized void register(Class type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public final void post(Object event) {
        List<EventListener> list;
        synchronized (this) {
            // Only the event's runtime class is looked up, so a listener registered for a
            // superclass or an interface never receives the event.
            list = listeners.get(event.getClass());
            list = list == null ? null : new ArrayList<>(list);
        }
        if (list != null) {
            for (EventListener listener : list) {
                listener.onEvent(event);
            }
        }
    }
}
