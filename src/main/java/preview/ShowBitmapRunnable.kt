/*
 * Runnable that puts a bitmap into the preview activity's image view.
 */
package preview

import android.graphics.Bitmap
import co.galtalor.sdk.presentation.liveness.preview.view.LivenessPreviewActivity

/** Shows one preview frame. */
class ShowBitmapRunnable(private val activity: LivenessPreviewActivity, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        // Nothing happens when captureImage is null.
        activity.captureImage?.setImageBitmap(bitmap)
    }
}
