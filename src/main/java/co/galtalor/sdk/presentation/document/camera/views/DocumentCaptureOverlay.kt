/*
 * Draws the document capture frame over the camera view. The view inflates camera_overlay into
 * itself and switches between a full frame with a coloured stroke and a corners-only frame. A
 * scanner bar moves down and up endlessly: the end listener of each leg starts the other leg. This
 * loop lasts until stopScanAnimation, which detaches the listener before cancelling so that the
 * cancel does not start a new leg. The bar's travel is measured once, from the corners view
 * height, when the first down leg starts.
 */
package co.galtalor.sdk.presentation.document.camera.views

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.altelio.contadigital.R

class DocumentCaptureOverlay(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.camera_overlay, this)
    }

    private val cCameraOverlay_vFull: View? by lazy { findViewById<View>(R.id.cCameraOverlay_vFull) }
    private val cCameraOverlay_rlCorners: View? by lazy { findViewById<View>(R.id.cCameraOverlay_rlCorners) }
    private val galtalorScannerDocument: View? by lazy { findViewById<View>(R.id.galtalorScannerDocument) }
    /**
     * The value -1 means the travel is not measured yet. Any value up to 0 is measured again on
     * the next down leg.
     */
    var scannerMaxDown = -1
    fun setStrokeColor(@ColorRes colorResId: Int) {
        (cCameraOverlay_vFull!!.background as GradientDrawable).setStroke(
            4,
            resources.getColor(colorResId)
        )
    }
    /**
     * READY and SUCCESS only recolour the stroke and leave visibility unchanged. Null hides the
     * full frame and shows the corners.
     */
    fun setOverlayStatus(status: OverlayStatus?) {
        when (status) {
            OverlayStatus.READY -> setStrokeColor(R.color.galtalorDarkPrimary)
            OverlayStatus.SUCCESS -> setStrokeColor(R.color.galtalorDarkSuccessPrimary)
            else -> setFullOverlayVisible(false)
        }
    }

    fun setFullOverlayVisible(isVisible: Boolean) {
        if (isVisible) {
            cCameraOverlay_vFull?.visibility = View.VISIBLE
            cCameraOverlay_rlCorners?.visibility = View.GONE
        } else {
            cCameraOverlay_rlCorners?.visibility = View.VISIBLE
            cCameraOverlay_vFull?.visibility = View.GONE
        }
    }

    /**
     * The bar keeps moving until stopScanAnimation, because each leg's end starts the next one.
     */
    fun startScanAnimation() {
        galtalorScannerDocument?.visibility = View.VISIBLE
        animateScannerDown()
    }

    fun stopScanAnimation() {
        // The listener is cleared before cancel because cancelling reports the end to the
        // listener, which would start the next leg again.
        galtalorScannerDocument?.animate()?.setListener(null)?.cancel()
        galtalorScannerDocument?.clearAnimation()
        galtalorScannerDocument?.visibility = View.GONE
    }

    private fun animateScannerUp() {
        // The up leg returns the bar to its resting offset of 0 in 1500 ms, so a full down-and-up
        // cycle takes 3000 ms.
        galtalorScannerDocument?.animate()?.translationY(0F)?.setDuration(1500)
            ?.setInterpolator(
                AccelerateDecelerateInterpolator()
            )?.setListener(null)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    animateScannerDown()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })?.start()
    }

    private fun animateScannerDown() {
        // The travel is the corners height minus 50 px. For example, a height of 850 gives 800 px.
        // A view not yet laid out has height 0 and gives -50, which is measured again next time.
        if (scannerMaxDown <= 0) {
            scannerMaxDown = cCameraOverlay_rlCorners!!.height - 50
        }
        galtalorScannerDocument?.animate()
            ?.translationY(
                scannerMaxDown.toFloat()
            )?.setDuration(1500)?.setInterpolator(
                AccelerateDecelerateInterpolator()
            )?.setListener(null)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animateScannerUp()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })?.start()
    }

    enum class OverlayStatus {
        READY,
        SUCCESS
    }
}
