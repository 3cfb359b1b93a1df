/*
 * Runnable whose integer mode picks one of three actions for the QR reader activity: mode 0 binds
 * a CameraX back-camera preview and frame analysis to it, mode 1 moves its flowStep to 2, and any
 * other mode asks it to start the camera again. ShowErrorDialogAction posts modes 1 and 2 to the
 * main looper after a delay, so those timed steps of the error flow run on the main thread.
 */
package talriza.callbacks

import android.util.Size

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity

class CameraSetupTask(
    private val activity: LeitorQrCodeActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            // get() blocks until the provider future completes, so the calling thread waits if the
            // provider isn't ready yet.
            val cameraProvider = activity.cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            val cameraSelector = CameraSelector
                .Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
            preview.setSurfaceProvider(activity.binding.pvPreview.surfaceProvider)
            // With KEEP_ONLY_LATEST, frames the analyzer hasn't consumed are dropped, so a slow
            // decoder only sees the newest one. The resolution is a target, and CameraX may choose
            // the nearest supported size.
            val imageAnalysis = ImageAnalysis
                .Builder()
                .setTargetResolution(Size(1920, 1080))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // The activity itself is the analyzer, and frames reach it on cameraExecutor rather
            // than on the main thread.
            imageAnalysis.setAnalyzer(activity.cameraExecutor, activity)
            // Preview and analysis are bound together to the activity's lifecycle, so CameraX
            // opens and closes the camera with it.
            cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                imageAnalysis,
                preview
            )

        } else if (mode == 1) {
            activity.flowStep = 2
        } else {
            // Every mode other than 0 and 1 lands here, including mode 2 as posted by
            // ShowErrorDialogAction.
            activity.startCamera()
        }
    }

}
