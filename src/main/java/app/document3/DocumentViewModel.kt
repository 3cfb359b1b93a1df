/*
 * Tracks the current FlowState and the chosen DocumentType of a verification flow, and copies both
 * into a SavedStateHandle. The Factory builds the model by reflection using the handle supplied by
 * the saved-state machinery. init picks a starting state from flow and then lets any saved values
 * replace it. updateState moves forward one step per call and saves the new state.
 */
package app.document3

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import app.document.DocumentType
import app.verify.VerificationStep
import androidx.savedstate.SavedStateRegistryOwner

class DocumentViewModel(
    val flow: VerificationStep,
    documentStep: DocumentType? = null,
    val savedState: SavedStateHandle = SavedStateHandle()
) : ViewModel(),
    DocumentStepHost {

    class Factory
        (val flow: VerificationStep,
         val documentStep: DocumentType?,
         activity: Activity
        ) : AbstractSavedStateViewModelFactory(activity as SavedStateRegistryOwner, null) {
        // Reflection needs a public constructor taking exactly (VerificationStep, DocumentType,
        // SavedStateHandle), in that order.
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST")
            return modelClass
                .getConstructor(VerificationStep::class.java, DocumentType::class.java, SavedStateHandle::class.java)
                .newInstance(flow, documentStep, handle) as T
        }
    }

    // Every change of the document step is also kept in the saved state
    override var documentStep: DocumentType? = documentStep
        set(value) {
            // The constructor's value skips this setter, so it is saved only after a later
            // assignment such as the one in init.
            field = value
            savedState[DOCUMENT_STEP_KEY] = value
        }

    override val state: MutableLiveData<FlowState>

    companion object {
        private const val STATE_KEY = "STATE_KEY"
        private const val DOCUMENT_STEP_KEY = "DOCUMENT_STEP_KEY"
    }

    init {
        // A LIVENESS flow starts at LIVENESS_STEP, and every other flow starts at DOCUMENT_STEP.
        state =
            if (flow == VerificationStep.LIVENESS) MutableLiveData(FlowState.LIVENESS_STEP)
            else MutableLiveData(FlowState.DOCUMENT_STEP)

        // Saved values override the starting state chosen from flow.
        savedState.get<FlowState>(STATE_KEY)?.let { state.value = it }
        // Assigning through the setter writes the restored value back under the same key.
        savedState.get<DocumentType>(DOCUMENT_STEP_KEY)?.let { this.documentStep = it }
    }

    override fun updateState() {
        // Trace for a COMPLETE flow: DOCUMENT_STEP, then LIVENESS_STEP, then SEND_STEP, then
        // COMPLETE. Other flows go straight from DOCUMENT_STEP to SEND_STEP, and COMPLETE or null
        // becomes COMPLETE.
        state.value = when (state.value) {
            FlowState.DOCUMENT_STEP ->
                if (flow == VerificationStep.COMPLETE) FlowState.LIVENESS_STEP else FlowState.SEND_STEP
            FlowState.LIVENESS_STEP ->
                FlowState.SEND_STEP
            FlowState.SEND_STEP ->
                FlowState.COMPLETE
            else -> FlowState.COMPLETE
        }
        savedState[STATE_KEY] = state.value
    }
}
