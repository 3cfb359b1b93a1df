package co.galtalor.sdk.presentation.document.camera.views

import androidx.lifecycle.lifecycleScope

import imaging.DEFAULT_CV_TYPE

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import org.opencv.android.Utils
import org.opencv.core.Mat

internal class CameraFrameLoop(
    private val scope: CoroutineScope,
    private val activity: DocumentCaptureEmulateActivity
) {

    /**
     * While the activity's lifecycle scope is active, keeps requesting bitmaps from the
     * camera source, copies each one into `cameraFrame` and hands that frame to the ViewModel.
     */
    fun run() {
        // Blocks the calling thread until the activity's lifecycleScope stops being active. The
        // check runs once per pass.
        while (true) {
            if (activity.lifecycleScope.isActive.not()) {
                break
            }
            // Each callback allocates a new Mat, and the view model's frame is assigned only after
            // bitmapToMat has filled it.
            activity.cameraSource.getBitmap { bitmap ->
                activity.cameraFrame = Mat(
                    bitmap.width,
                    bitmap.height,
                    DEFAULT_CV_TYPE
                )
                Utils.bitmapToMat(bitmap, activity.cameraFrame)
                activity.viewModel.cameraFrame = activity.cameraFrame
                activity.frameBitmap = bitmap
            }
        }
    }
}
