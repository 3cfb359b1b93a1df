package app.document3

import androidx.lifecycle.MutableLiveData
import app.document.DocumentType

/**
 * What the flow screen asks of its view model: the current step and the document chosen.
 */
interface DocumentStepHost {
    var documentStep: DocumentType?
    val state: MutableLiveData<FlowState>

    fun updateState()
}
