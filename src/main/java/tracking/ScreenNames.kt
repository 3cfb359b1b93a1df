package tracking

/**
 * The name each SDK screen is reported under in the behaviour metrics, by activity class name.
 */
object ScreenNames {
    val byActivity: Map<String, String> = mapOf(
        "FlowManagerActivity" to "FlowManager",
        "DocumentSelectorActivity" to "DocumentSelector",
        "DocumentSideSelectorActivity" to "DocumentSideSelector",
        "TutorialActivity" to "Tutorial",
        "DocumentCaptureActivity" to "DocumentCapture",
        "ManualDocumentCaptureActivity" to "ManualDocumentCapture",
        "DocumentPreviewActivity" to "DocumentPreview",
        "LivenessActivity" to "Liveness",
        "LivenessPreviewActivity" to "LivenessPreview",
        "SendDataActivity" to "SendData",
    )
}
