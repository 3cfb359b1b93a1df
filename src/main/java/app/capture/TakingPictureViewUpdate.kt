package app.capture

import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureOverlay
import kotlinx.coroutines.CoroutineScope

/**
 * Taking-picture state: updates the capture overlay, sets its status to success, updates the
 * quality-checks bar and announces that the image is being saved.
 */
internal class TakingPictureViewUpdate(
  val scope: CoroutineScope,
  private val activity: DocumentCaptureEmulateActivity,
) {
  fun run() {
    activity.documentCaptureOverlay.setFullOverlayVisible(true)
    activity.documentCaptureOverlay.setOverlayStatus(
      DocumentCaptureOverlay.OverlayStatus.SUCCESS)
    activity.qualityChecksBarView.setAllStepsPassed()
    // The announcement comes after the overlay is set to SUCCESS and the steps pass, and before showImageSaved(), so
    // the spoken notice follows the visual change.
    activity.qualityChecksBarView.announceForAccessibility(
      activity.getString(R.string.txt_saving_image)
    )
    activity.qualityChecksBarView.showImageSaved()
  }
}
