package app.capture

import android.content.Intent
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
import co.galtalor.sdk.presentation.document.preview.view.DocumentPreviewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Announces that the document capture is complete, then opens [DocumentPreviewActivity]
 * for a result, passing on the activity's "document_type" extra.
 */
internal class CaptureCompleteAction(
  val scope: CoroutineScope,
  private val activity: DocumentCaptureEmulateActivity,
) {
  fun run() {
    // The accessibility announcement is made through the quality-checks bar before the preview activity starts.
    activity.qualityChecksBarView.announceForAccessibility(
      activity.getString(R.string.galtalor_talkback_document_capture_complete)
    )
    val previewIntent = Intent(activity, DocumentPreviewActivity::class.java)
    previewIntent.putExtra("document_type", activity.intent.getSerializableExtra("document_type"))
    // The preview's result returns to this activity under request code 1001, so a result handler
    // has to match that value.
    activity.startActivityForResult(previewIntent, 1001)
  }
}
