package app.upload2

import android.app.Activity
import a6.DocumentStep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a_2
import androidx.lifecycle.j0_2
import h1.c_2

/**
 * Each state change is also written to handle under STATE_KEY, so init restores the latest
 * selection.
 */
class StateViewModel(private val handle: j0_2 = j0_2()) : ViewModel(), RetryableScreen {
    override val state: MutableLiveData<DocumentState> = MutableLiveData<DocumentState>()

    // restore the saved state, or start from INITIAL and save it
    init {
        when {
            handle.b<DocumentState>("STATE_KEY") != null -> {
                state.value = handle.b("STATE_KEY")
            }
            else -> {
                state.value = DocumentState.INITIAL
                handle.c(state.value, "STATE_KEY")
            }
        }
    }

    // numeric code of the selected document, -1 when none is selected
    override val documentCode: Int
        get() {
            return when {
                state.value == DocumentState.RG_SELECTED -> 10
                state.value == DocumentState.CNH_SELECTED -> 11
                else -> -1
            }
        }
    
    /**
     * Null unless RG or CNH is selected; keep in step with documentCode.
     */
    override val documentStep: DocumentStep?
        get() {
            return when {
                state.value == DocumentState.RG_SELECTED -> DocumentStep.RG
                state.value == DocumentState.CNH_SELECTED -> DocumentStep.CNH
                else -> null
            }
        }

    override fun selectRg() {
        state.value = DocumentState.RG_SELECTED
        // Stored after assignment, so the handle holds the new value.
        handle.c(state.value, "STATE_KEY")
    }

    override fun selectCnh() {
        state.value = DocumentState.CNH_SELECTED
        handle.c(state.value, "STATE_KEY")
    }

     class StateViewModelFactory(activity: Activity) : a_2(activity as c_2) {
        /**
         * Uses reflection: the model class needs a public constructor taking only j0_2, or
         * getConstructor throws NoSuchMethodException.
         */
        override fun <T : ViewModel> d(key: String, modelClass: Class<T>, handle: j0_2): T =
            modelClass.getConstructor(j0_2::class.java).newInstance(handle)
    }
}
