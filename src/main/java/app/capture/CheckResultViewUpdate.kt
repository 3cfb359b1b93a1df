package app.capture

import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Passes a check result code to the quality-checks bar; code 1 first updates the capture
 * overlay with `false`.
 */
internal class CheckResultViewUpdate(
  val scope: CoroutineScope,
  private val activity: DocumentCaptureEmulateActivity,
  private val checkResultCode: Int,
) {
  fun run() {
    // Only code 1 also hides the full overlay, and it does so before the code reaches the bar.
    // Every code is passed to showCheckResult.
    if (checkResultCode == 1) {
      activity.documentCaptureOverlay.setFullOverlayVisible(false)
    }
    activity.qualityChecksBarView.showCheckResult(checkResultCode)
  }
}
