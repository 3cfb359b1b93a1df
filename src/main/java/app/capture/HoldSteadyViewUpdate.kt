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
    // With safe calls, if x() or y() returns null, its steps are skipped and the other steps still
    // run.
    activity.x()?.b(true)
    activity.x()?.overlayStatus = DocumentCaptureOverlay.a_2.READY
    activity.y()?.f()
    activity.y()?.d()
  }
}
