package app.capture

import android.graphics.Bitmap
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Converts the toolbar bottom and the quality-checks bar top to ratios of the window height,
 * crops the activity's bitmap with them and hands the crop to the view model's setPicture.
 */
internal class CropCaptureTask(
  val scope: CoroutineScope,
  private val activity: DocumentCaptureEmulateActivity,
) {
  fun run() {
    val windowHeight = activity.window.decorView.height.toFloat()
    // Ratios carry window-pixel positions over to the frame bitmap, whose size can differ. For
    // example, a window height of 2000 and a toolbar bottom of 200 give 0.1, which is row 400 of a
    // frame 4000 high.
    val topRatio = activity.galtalorValidationToolbar.bottom / windowHeight
    val bottomRatio = activity.qualityChecksBarView.top / windowHeight

    activity.viewModel
      .setPicture(
        Bitmap.createBitmap(
          activity.frameBitmap!!,
          0,
          (topRatio * activity.frameBitmap!!.height).toInt(),
          activity.frameBitmap!!.width,
          (bottomRatio * activity.frameBitmap!!.height).toInt() - (topRatio * activity.frameBitmap!!.height).toInt(),
        )
      )
  }
}
