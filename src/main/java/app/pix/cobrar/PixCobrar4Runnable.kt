/*
 * Runs the work steps of the QR code screen, chosen by clickAction. Code 0 calls
 * TransitionUtils.animateConstraints with the scroll and footer views. Code 1 shows mDialog,
 * generates the bitmap from mModelo.qrCodeValue, stores it in qrCodeBitmap and then posts a
 * runnable with code 2. Any other code puts that bitmap into the image view.
 */
package app.pix.cobrar

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar4CodigoPixActivity
import api.client.QrCodeGenerator
import api.client.TransitionUtils

class PixCobrar4Runnable(
    private val activity: PixCobrar4CodigoPixActivity,
    private val clickAction: Int
) : Runnable {

    override fun run() {
        when (clickAction) {

            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.scrollView.id,
                    activity.binding.footerLayout.id
                )
            }

            1 -> {

                activity.mDialog.show(activity.supportFragmentManager, "")

                try {
                    val qrCodeGenerator = QrCodeGenerator(
                        activity
                    )
                    activity.qrCodeBitmap = qrCodeGenerator.generateQrCode(activity.mModelo.qrCodeValue!!)

                    // The image is set through runOnUiThread so the view is touched on the UI
                    // thread.
                    activity.runOnUiThread(
                        PixCobrar4Runnable(
                            activity,
                            2
                        )
                    )
                    // The dialog is dismissed on success and on failure alike, but only while the
                    // activity is neither finishing nor destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.mDialog.dismiss()
                    }

                } catch (e: Exception) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.mDialog.dismiss()
                    }
                }
            }

            else -> {
                activity.qrCodeBitmap?.let { qrCodeBitmap ->
                    (activity.binding.imageView as ImageView).setImageBitmap(qrCodeBitmap)
                }
            }
        }
    }
}
