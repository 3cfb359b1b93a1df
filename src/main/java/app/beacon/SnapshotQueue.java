package app.beacon;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class SnapshotQueue<T> implements Iterable<T> {
    public final ArrayDeque<T> items = new ArrayDeque<>();

    // Iterates over a copy so callers are not affected by concurrent changes.
    @Override
    public final synchronized Iterator<T> iterator() {
        // The clone is shallow: the deque is copied, the elements are shared.
        return this.items.clone().iterator();
    }

}
