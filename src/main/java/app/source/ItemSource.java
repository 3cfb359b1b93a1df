/*
 * Read access to a set of items: their count, the full list, and a long id for a given item.
 */
package app.source;

import java.util.List;

public interface ItemSource<T> {
    int count();

    List<T> getAll();

    long idOf(T item);
}
