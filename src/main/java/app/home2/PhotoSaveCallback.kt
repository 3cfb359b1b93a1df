/*
 * Handles the result of the CameraX capture started by PhotoClickListener, which disabled the
 * capture button first. Both outcomes re-enable it. Success also hides the keyboard and moves the
 * pager forward one page.
 */
package app.home2

import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import api.client.DeviceUtils
import app.coroutine.ViewPagerUtils

/**
 * Callback CameraX `OnImageSavedCallback`. Em erro, exibe Toast.
 * Em sucesso, libera o botão + esconde teclado + avança para revisão.
 */
class PhotoSaveCallback(private val owner: TrocarFotoPagerAdapter) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        Toast.makeText(
            owner.activity,
            "Erro ao capturar foto",
            Toast.LENGTH_LONG
        ).show()
        owner.setCaptureEnabled(true)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        owner.setCaptureEnabled(true)

        DeviceUtils.hideKeyboard(owner.activity)

        val vp = owner.viewPager
        // Example: a save on page 0 gives 0 + 1 = 1, which is at most 2, so the pager moves to
        // page 1.
        if (vp.getCurrentItem() + 1 <= 2) {
            ViewPagerUtils.moveBy(vp, 1)
        }
    }
}
