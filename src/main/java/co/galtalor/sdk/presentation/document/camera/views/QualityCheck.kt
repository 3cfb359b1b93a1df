package co.galtalor.sdk.presentation.document.camera.views

/**
 * The quality checks a document picture goes through, in the order the bar shows them.
 */
object QualityCheck {
    enum class Failure {
        CropError,
        BrightnessTooHigh,
        BrightnessTooLow,
        TooManyBlur,
        Brightspot
    }
}
