package app.capture

import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureOverlay
import kotlinx.coroutines.CoroutineScope

/**
 * Hold-steady state: updates the capture overlay, sets its status to ready and updates the
 * quality-checks bar.
 */
internal class HoldSteadyViewUpdate(
  val scope: CoroutineScope,
  private val activity: DocumentCaptureEmulateActivity,
) {
  fun run() {
        activity.documentCaptureOverlay.setFullOverlayVisible(true)
    activity.documentCaptureOverlay.setOverlayStatus(DocumentCaptureOverlay.OverlayStatus.READY)
    activity.qualityChecksBarView.setAllStepsPassed()
    activity.qualityChecksBarView.showSavingImage()
  }
}
