package app.document.capture

/**
 * Where the document capture stands; [type] names the quality error of a CHECKING_QUALITY status.
 */
data class CaptureStatus(val status: Status, val type: String?) {
    enum class Status {
        CHECKING_QUALITY,
        HOLD_STEADY,
        SAVING,
        SUCCESS,
        FALLBACK
    }
}
