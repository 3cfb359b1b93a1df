package app.document3

/**
 * Step of the verification flow. The flow screen reads the steps as DOC, LIVENESS, SEND and
 * SUCCESS, the view model writes them under their full names: both name the same values.
 */
enum class FlowState {
    DOCUMENT_STEP,
    LIVENESS_STEP,
    SEND_STEP,
    COMPLETE;

    companion object {
        val DOC = DOCUMENT_STEP
        val LIVENESS = LIVENESS_STEP
        val SEND = SEND_STEP
        val SUCCESS = COMPLETE
    }
}
