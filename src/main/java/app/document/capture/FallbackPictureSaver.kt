/*
 * Saves one captured bitmap through the analyzer's save use case and then posts a SUCCESS capture
 * status. Any exception, including a null documentType hitting the !!, is only logged, and no
 * status is posted.
 */
package app.document.capture

import android.graphics.Bitmap
import android.util.Log

class FallbackPictureSaver(
    private val viewModel: CameraFrameAnalyzer,
    private val picture: Bitmap
) {
    suspend fun run() {
        try {
            viewModel.saveFileUseCase.saveFile(picture, viewModel.documentType!!)
            val status = CaptureStatus.Status.SUCCESS
            viewModel.captureStatus.postValue(CaptureStatus(status, null))
        } catch (e: Exception) {
            Log.d("galtalor-sdk", "error while savingPictureForFallback")
        }
    }
}
