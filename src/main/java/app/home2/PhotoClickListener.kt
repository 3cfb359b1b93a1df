package app.home2

import android.app.Activity
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat

/**
 * Click listener para os botões da TrocarFotoPagerAdapter:
 *
 * - mode 0: fechar (finish da activity)
 * - mode 1: tirar foto (captura via CameraX e salva no photoFile)
 */
class PhotoClickListener(
    private val owner: TrocarFotoPagerAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.activity.setResult(Activity.RESULT_OK)
                owner.activity.finish()
            }
            else -> {
                // Disabled before takePicture so repeated taps can't start overlapping captures;
                // PhotoSaveCallback re-enables it on both error and success.
                owner.setCaptureEnabled(false)

                val photoOptions = ImageCapture.OutputFileOptions.Builder(owner.photoFile).build()
                // Callbacks run on the main executor because they touch views and show Toasts.
                owner.imageCapture.takePicture(
                    photoOptions,
                    ContextCompat.getMainExecutor(owner.activity),
                    PhotoSaveCallback(owner)
                )
            }
        }
    }
}
