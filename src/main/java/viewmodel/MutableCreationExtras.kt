package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras that start out as a copy of the given extras.
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    init {
        this.map.putAll(initialExtras.map)
    }

    /**
     * Associates the given key with the value.
     */
    operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?
}
