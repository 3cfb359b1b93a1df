/*
 * Turns a taken camera picture into a bitmap and asks the capture screen's view model to save it
 * with the screen's document type. If no bitmap comes back, it takes a snapshot with the screen's
 * camera instead.
 */
package app.document.capture2

import android.graphics.Bitmap
import co.galtalor.sdk.presentation.document.manual.views.ManualDocumentCaptureActivity
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult

class PictureTakenListener(private val activity: ManualDocumentCaptureActivity) : CameraListener() {

    override fun onPictureTaken(result: PictureResult) {
        // The width and height come from the result itself, so the bitmap keeps the picture's full
        // size.
        result.toBitmap(
            result.size.width,
            result.size.height,
            object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        val viewModel = this@PictureTakenListener.activity.viewModel
                        // A missing document type throws here, so savePicture is never called with
                        // null.
                        val documentType = this@PictureTakenListener.activity.documentType ?: throw NullPointerException()
                        viewModel.savePicture(bitmap, documentType)
                    } else {
                        // No bitmap could be decoded, so take a snapshot instead
                        this@PictureTakenListener.activity.galtalorManualDocumentCamera.takePictureSnapshot()
                    }
                }
            }
        )
    }
}
