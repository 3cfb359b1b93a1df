package app.document3

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a_2
import androidx.lifecycle.j0_2
import app.document.DocumentType
import app.verify.VerificationStep
import h1.c_2

class DocumentViewModel(
    val flow: VerificationStep,
    documentStep: DocumentType? = null,
    val savedState: j0_2 = j0_2()
) : ViewModel(),
    DocumentStepHost {

    class Factory
        (val flow: VerificationStep,
         val documentStep: DocumentType?,
         activity: Activity
        ) : a_2(activity as c_2) {
        // Reflection needs a public constructor taking exactly (VerificationStep, DocumentType,
        // j0_2), in that order.
        override fun <T : ViewModel> d(key: String, modelClass: Class<T>, handle: j0_2): T {
            @Suppress("UNCHECKED_CAST")
            return modelClass
                .getConstructor(VerificationStep::class.java, DocumentType::class.java, j0_2::class.java)
                .newInstance(flow, documentStep, handle) as T
        }
    }

    // Every change of the document step is also kept in the saved state
    override var documentStep: DocumentType? = documentStep
        set(value) {
            field = value
            savedState.c(value, DOCUMENT_STEP_KEY)
        }

    override val state: MutableLiveData<FlowState>

    companion object {
        private const val STATE_KEY = "STATE_KEY"
        private const val DOCUMENT_STEP_KEY = "DOCUMENT_STEP_KEY"
    }

    init {
        state =
            if (flow == VerificationStep.LIVENESS) MutableLiveData(FlowState.LIVENESS_STEP)
            else MutableLiveData(FlowState.DOCUMENT_STEP)

        // Restored values override the defaults set just above, so a recreated model resumes where
        // it was.
        savedState.b<FlowState>(STATE_KEY)?.let { state.value = it }
        // This assignment goes through the setter, which writes the value back into the saved
        // state.
        savedState.b<DocumentType>(DOCUMENT_STEP_KEY)?.let { documentStep = it }
    }

    override fun updateState() {
        // Only a COMPLETE flow visits LIVENESS after the document step. Any other state, including
        // null or COMPLETE, ends in COMPLETE.
        state.value = when (state.value) {
            FlowState.DOCUMENT_STEP ->
                if (flow == VerificationStep.COMPLETE) FlowState.LIVENESS_STEP else FlowState.SEND_STEP
            FlowState.LIVENESS_STEP ->
                FlowState.SEND_STEP
            FlowState.SEND_STEP ->
                FlowState.COMPLETE
            else -> FlowState.COMPLETE
        }
        // Saved after every transition so the step survives recreation.
        savedState.c(state.value, STATE_KEY)
    }
}
