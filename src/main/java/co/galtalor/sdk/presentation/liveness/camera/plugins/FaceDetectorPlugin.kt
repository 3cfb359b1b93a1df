/*
 * Runs each incoming frame's bitmap through the ML Kit face detector. A frame with no bitmap is
 * reported straight to the step runner as "NULL_BITMAP". Otherwise the outcome is left to the
 * success, cancel and complete listeners, each of which is given this plugin.
 */
package co.galtalor.sdk.presentation.liveness.camera.plugins

import app.flow.ErrorReceiver
import app.flow.FrameAnalyzer
import app.flow.StepRunner
import app.liveness.FaceData
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetector
import liveness.FaceDetectionFailureListener
import liveness.FaceSuccessListener

class FaceDetectorPlugin(val faceDetector: FaceDetector?, listener: StepRunner<FaceData>) :
    FrameAnalyzer<Any> {
    val listener: ErrorReceiver = listener
    var passiveMode = false

    override fun analyze(inputData: Any) {
        // The interface takes Any, so anything other than FaceData fails this cast with
        // ClassCastException.
        val bitmap = (inputData as FaceData).bitmap
        if (bitmap == null) {
            listener.fail("NULL_BITMAP")
        } else {
            // 270 is the rotation in degrees that ML Kit applies to the bitmap before detection.
            val inputImage = InputImage.fromBitmap(bitmap, 270)
            // When faceDetector is null, the safe calls skip detection, and nothing is reported
            // for the frame.
            faceDetector?.process(inputImage)
                ?.addOnSuccessListener(FaceSuccessListener(this, inputImage))
                ?.addOnCanceledListener(FaceDetectionFailureListener(this))
                ?.addOnCompleteListener(FaceDetectionFailureListener(this))
        }
    }
}
