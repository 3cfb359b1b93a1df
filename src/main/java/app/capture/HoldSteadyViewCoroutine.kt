/*
 * Switches the capture UI to its ready state: the full overlay is shown with READY status, every
 * quality step is marked passed, and the saving-image indicator is displayed.
 */
package app.capture

import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureOverlay

internal fun DocumentCaptureActivity.holdSteadyViewCoroutine() {
    overlay.setFullOverlayVisible(true)
    overlay.setOverlayStatus(DocumentCaptureOverlay.OverlayStatus.READY)
    // Quality checks bar:
    aCameraView_ct.setAllStepsPassed()
    aCameraView_ct.showSavingImage()
}
