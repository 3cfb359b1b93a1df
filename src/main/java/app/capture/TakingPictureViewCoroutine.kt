/*
 * Shows the success state while a picture is being saved: saving text in the success color, the
 * full overlay with SUCCESS status, all quality steps passed, and the image-saved indicator.
 */
package app.capture

import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureOverlay
import androidx.core.content.ContextCompat

internal fun DocumentCaptureActivity.takingPictureViewCoroutine() {
    galtalorObturadorText.setTextColor        ( ContextCompat.getColor(this, R.color.galtalorDarkSuccessPrimary) )
    galtalorObturadorText.text                = getString(R.string.txt_saving_image)
    overlay.      setFullOverlayVisible         ( true )
    overlay.      setOverlayStatus              ( DocumentCaptureOverlay.OverlayStatus.SUCCESS )
    aCameraView_ct. setAllStepsPassed             ()
    // The same saving message set on the shutter text is also announced to accessibility services.
    aCameraView_ct. announceForAccessibility      ( getString(R.string.txt_saving_image) )
    aCameraView_ct. showImageSaved                ()
}
