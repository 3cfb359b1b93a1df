/*
 * Fires the camera shot and disables the shutter so it can't be tapped again;
 * pictureSavedCoroutine makes it clickable again.
 */
package app.capture

import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity

internal fun DocumentCaptureActivity.takePictureCoroutine() {
    cameraView.takePicture()
    galtalorObturadorButton.isClickable = false
    galtalorObturadorText.text               = getString(R.string.txt_saving_image)
}
