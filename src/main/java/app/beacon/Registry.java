/*
 * Exposes a single raw HashMap, entries, with no methods around it.
 */
package app.beacon;

import java.util.HashMap;

public final class Registry<T> {
    public final HashMap entries = new HashMap();
}
