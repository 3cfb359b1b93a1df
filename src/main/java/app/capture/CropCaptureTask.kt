package app.capture

import android.graphics.Bitmap
import androidx.appcompat.widget.Toolbar
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureEmulateActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Converts the toolbar bottom and the quality-checks bar top to ratios of the window height,
 * crops the activity's bitmap with them and hands the crop to [DocumentCaptureEmulateActivity.z].
 */
internal class CropCaptureTask(
  val scope: CoroutineScope,
  private val activity: DocumentCaptureEmulateActivity,
) {
  fun run() {
    val windowHeight = activity.window.decorView.height.toFloat()
    // Ratios carry window-pixel positions over to F, whose size can differ. For example, a window
    // height of 2000 and a toolbar bottom of 200 give 0.1, which is row 400 of an F 4000 high.
    val topRatio = (activity.I.value as Toolbar).bottom / windowHeight
    val bottomRatio = activity.y().top / windowHeight

    activity.z()
      .L(
        Bitmap.createBitmap(
          activity.F,
          0,
          (topRatio * activity.F.height).toInt(),
          activity.F.width,
          (bottomRatio * activity.F.height).toInt(),
        )
      )
  }
}
