/*
 * Runs a native quality check on one camera frame and reports either one named failure or success
 * to the receiver. The frame's matrix is cloned, the clone's native handle goes to the check with
 * a 40-slot int buffer, and the clone is released even if the call throws. The returned bit flags
 * are then read in a fixed order: position, brightness, sharpness, reflection.
 */
package co.galtalor.sdk.presentation.document.camera.plugins

import app.flow.ErrorReceiver
import app.flow.FrameAnalyzer
import app.frame.FrameData
import co.galtalor.toolkit.GaltaLorNativeCV

private const val RECTANGLE_POSITION_ERROR = 0x01
private const val TOO_DARK_OR_BRIGHT = 0x02
private const val SHARPNESS_ERROR = 0x04
private const val REFLECTION_ERROR = 0x08
// Set together with TOO_DARK_OR_BRIGHT when the frame is too dark rather than too bright
private const val TOO_DARK = 0x10

class ImageQualityPlugin(private val listener: ErrorReceiver) : FrameAnalyzer<FrameData> {

    override fun analyze(inputData: FrameData) {
        val frameMat = inputData.mat

        // A frame with no matrix is reported through onError and never reaches the native check.
        if (frameMat == null) {
            listener.onError()
            return
        }
        val localMat = frameMat.clone()

        val factors = IntArray(40)
        val check = try {
            GaltaLorNativeCV.runQualityCheck(localMat.nativeObj, factors, false).toInt()
        } finally {
            localMat.release()
        }

        // Only one failure is reported per frame, so check 0x05 has both position and sharpness
        // bits set but sends only POSITION_ERROR.
        if (check and RECTANGLE_POSITION_ERROR != 0 || check and TOO_DARK_OR_BRIGHT != 0 || check and SHARPNESS_ERROR != 0 || check and REFLECTION_ERROR != 0 ) {
            if (check and RECTANGLE_POSITION_ERROR != 0) {
                listener.fail("POSITION_ERROR")
            } else if (check and TOO_DARK_OR_BRIGHT != 0) {
                // Masking with 0x10 gives 0 or 16, so this holds just when the dark bit is set:
                // 0x12 reports TOO_DARK_ERROR, while 0x02 alone reports TOO_BRIGHT_ERROR.
                if ((check and TOO_DARK) > 1) {
                    listener.fail("TOO_DARK_ERROR")
                } else {
                    listener.fail("TOO_BRIGHT_ERROR")
                }
            } else if (check and SHARPNESS_ERROR != 0) {
                listener.fail("SHARPNESS_ERROR")
            } else if (check and REFLECTION_ERROR != 0) {
                listener.fail("REFLECTION_ERROR")
            }
        } else {
            listener.onSuccess()
        }
    }
}
