/*
 * Shows a check result on the camera view, and hides the full overlay first only when the result
 * is exactly 1.
 */
package app.capture

import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity

internal fun DocumentCaptureActivity.checkResultViewCoroutine(result: Int) {
    if (result == 1) {
        overlay.setFullOverlayVisible(false)
    }
    aCameraView_ct.showCheckResult(result)
}
