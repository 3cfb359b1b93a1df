/*
 * Checks the step order of each verification flow in DocumentViewModel. It also checks that both
 * view models rebuild their state from a SavedStateHandle when a new model is created on the same
 * handle.
 */
package app.document3

import androidx.lifecycle.SavedStateHandle
import app.document.DocumentType
import app.upload2.StateViewModel
import app.verify.VerificationStep
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowStepsTest {

    private fun steps(flow: VerificationStep): List<FlowState?> {
        val model = DocumentViewModel(flow, DocumentType.RG, SavedStateHandle())
        // Reads the current state, then advances it, three times over. The list therefore holds
        // the first three states in order.
        return (0 until 3).map { model.state.value.also { model.updateState() } }
    }

    @Test
    fun eachFlowRunsItsStepsInOrderAndResumesWhereItStopped() {
        assertEquals(listOf(FlowState.DOC, FlowState.LIVENESS, FlowState.SEND), steps(VerificationStep.COMPLETE))
        // The DOC flow skips LIVENESS and the LIVENESS flow skips DOC. Both reach SUCCESS after
        // SEND.
        assertEquals(listOf(FlowState.DOC, FlowState.SEND, FlowState.SUCCESS), steps(VerificationStep.DOC))
        assertEquals(listOf(FlowState.LIVENESS, FlowState.SEND, FlowState.SUCCESS), steps(VerificationStep.LIVENESS))

        val handle = SavedStateHandle()
        val first = DocumentViewModel(VerificationStep.COMPLETE, null, handle)
        first.documentStep = DocumentType.CNH
        first.updateState()
        // Built on the same handle, the second model resumes at the step and the document the
        // first one saved.
        val restored = DocumentViewModel(VerificationStep.COMPLETE, null, handle)
        assertEquals(FlowState.LIVENESS, restored.state.value)
        assertEquals(DocumentType.CNH, restored.documentStep)
    }

    @Test
    fun theChosenDocumentGivesTheCodeTheFlowReadsAndSurvivesRecreation() {
        val handle = SavedStateHandle()
        val selector = StateViewModel(handle)
        // -1 means no document chosen yet. CNH then gives 11 and RG gives 10.
        assertEquals(-1, selector.documentCode)
        selector.selectCnh()
        assertEquals(11, selector.documentCode)
        selector.selectRg()

        // The new model reads the last choice, RG, from the handle as both its code and its
        // DocumentType.
        val restored = StateViewModel(handle)
        assertEquals(10, restored.documentCode)
        assertEquals(DocumentType.RG, restored.documentStep)
    }
}
