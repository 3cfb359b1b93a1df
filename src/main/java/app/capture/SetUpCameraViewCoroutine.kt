/*
 * Puts the camera view in its scanning state: the overlay is hidden, the scan animation runs and a
 * position error is shown.
 */
package app.capture

import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity

internal fun DocumentCaptureActivity.setUpCameraViewCoroutine() {
    overlay.setFullOverlayVisible(false)
    overlay.startScanAnimation()
    aCameraView_ct. showPositionError()
    aCameraView_ct. showPositionError()
}
