/*
 * Opens the preview screen for the saved picture, passing on the document type from this
 * activity's intent and the view model's fallback flag. It then resets the shutter: the overlay is
 * hidden, the button is clickable again and the manual-capture text is restored.
 */
package app.capture

import android.content.Intent
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import co.galtalor.sdk.presentation.document.preview.view.DocumentPreviewActivity
import co.galtalor.toolkit.core.DocType as DocumentType
import androidx.core.content.ContextCompat

internal fun DocumentCaptureActivity.pictureSavedCoroutine() {
    val documentType = intent.getSerializableExtra("document_type") as DocumentType?
    val documentFallbackEnabled = viewModel.fallbackEnabled
    // This local intent shadows the activity's intent, so the document type has to be read before
    // this line.
    val intent = Intent(this, DocumentPreviewActivity::class.java)
    intent.putExtra("document_type", documentType)
    intent.putExtra("documentFallbackEnabled", documentFallbackEnabled)
    startActivityForResult(intent, 1001)
    overlay.      setFullOverlayVisible(false)
    galtalorObturadorText.setTextColor        ( ContextCompat.getColor(this, R.color.galtalorDarkTextSecondary) )
    galtalorObturadorButton.isClickable          = true 
    galtalorObturadorText.text                = getString(R.string.galtalor_talkback_manual_capture)
}
