/*
 * Tracks which identity document the user picked, moving from INITIAL to RG_SELECTED or
 * CNH_SELECTED through selectRg and selectCnh. Each selection is written both to the LiveData and
 * to the saved-state handle under "STATE_KEY". Observers therefore see it at once, and it survives
 * process recreation. documentCode and documentStep are both derived from the current state value.
 */
package app.upload2

import android.app.Activity
import app.document.DocumentType as DocumentStep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner

class StateViewModel(private val handle: SavedStateHandle = SavedStateHandle()) : ViewModel(), DocumentStateHolder {
    override val state: MutableLiveData<DocumentState> = MutableLiveData<DocumentState>()

    // restore the saved state, or start from INITIAL and save it
    init {
        when {
            handle.get<DocumentState>("STATE_KEY") != null -> {
                state.value = handle.get("STATE_KEY")
            }
            else -> {
                state.value = DocumentState.INITIAL
                handle["STATE_KEY"] = state.value
            }
        }
    }

    // numeric code of the selected document, -1 when none is selected
    override val documentCode: Int
        get() {
            return when {
                // Example: after selectCnh, this returns 11 and documentStep returns
                // DocumentStep.CNH.
                state.value == DocumentState.RG_SELECTED -> 10
                state.value == DocumentState.CNH_SELECTED -> 11
                else -> -1
            }
        }
    
    override val documentStep: DocumentStep?
        get() {
            // INITIAL, or an unset LiveData value, maps to null.
            return when {
                state.value == DocumentState.RG_SELECTED -> DocumentStep.RG
                state.value == DocumentState.CNH_SELECTED -> DocumentStep.CNH
                else -> null
            }
        }

    override fun selectRg() {
        // Assigning value needs the main thread, so selectRg and selectCnh must be called from it.
        state.value = DocumentState.RG_SELECTED
        handle["STATE_KEY"] = state.value
    }

    override fun selectCnh() {
        state.value = DocumentState.CNH_SELECTED
        handle["STATE_KEY"] = state.value
    }

     /**
      * The activity must implement SavedStateRegistryOwner, or the cast throws ClassCastException.
      */
     class StateViewModelFactory(activity: Activity) : AbstractSavedStateViewModelFactory(activity as SavedStateRegistryOwner, null) {
        /**
         * Uses reflection: the model class needs a public constructor taking only SavedStateHandle, or
         * getConstructor throws NoSuchMethodException.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            modelClass.getConstructor(SavedStateHandle::class.java).newInstance(handle)
    }
}
