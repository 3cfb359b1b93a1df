/*
 * Helpers that drop null elements and copy a sequence's elements, in iteration order, into a
 * collection.
 */
package app.sequence

internal fun <T: Any> Sequence<T?>.filterNotNull(): Sequence<T> =
    filterNot { it == null } as Sequence<T>

/**
 * Copies into a new ArrayList, so later changes to the list do not touch the source.
 */
internal fun <T : Any> Sequence<T>.toMutableList(): MutableList<T> =
    toCollection(ArrayList<T>())

internal fun <T : Any, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}
