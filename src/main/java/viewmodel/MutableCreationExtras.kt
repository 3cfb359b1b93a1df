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
}
