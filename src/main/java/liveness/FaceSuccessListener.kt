/*
 * Checks one successful face detection against capture conditions in a fixed order: exactly one
 * face, nose base near the centre, face width ratio, head roll and yaw, then smile probability.
 * The first failing check reports its error code and returns.
 */
package liveness

import android.graphics.PointF
import co.galtalor.sdk.presentation.liveness.camera.plugins.FaceDetectorPlugin
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Responsible for validating if the conditions are right for capturing a photo
 */
class FaceSuccessListener(private val detector: FaceDetectorPlugin, private val inputImage: InputImage) :
    OnSuccessListener<List<Face>> {

    override fun onSuccess(faces: List<Face>) {
        // Zero faces, or several, report the default state rather than an error.
        if (faces.size != 1) {
            detector.listener.reportDefault()
            return
        }
        val face = faces.firstOrNull()
        if (face == null) {
            detector.listener.reportDefault()
            return
        }

        // The nose base must stay near the center of the image
        face.allLandmarks.forEach { landmark ->
            if (landmark.landmarkType == FaceLandmark.NOSE_BASE) {
                // x comes from height/2 and y from width/2. For width 480 and height 640 the
                // centre is (320, 240) and the allowed radius is 160.
                val center = PointF(inputImage.height / 2f, inputImage.width / 2f)
                val dx = landmark.position.x - center.x
                val dy = landmark.position.y - center.y
                if (sqrt((dx * dx).toDouble() + dy * dy) > inputImage.height * 0.25) {
                    detector.listener.onError("POSITION_ERROR")
                    return
                }
            }
        }
        // For example, a 200 px box in a 480 px image gives about 0.42, which is below 0.45, so
        // TOO_FAR_ERROR is reported.
        if (!(face.boundingBox.width().toDouble() / inputImage.width >= 0.45)) {
            detector.listener.onError("TOO_FAR_ERROR")
            return
        }
        if (face.boundingBox.width().toDouble() / inputImage.width > 0.85) {
            detector.listener.onError("TOO_CLOSE_ERROR")
            return
        }
        if (abs(face.headEulerAngleZ) > 18 || abs(face.headEulerAngleY) > 18) {
            detector.listener.onError("TILTED_FACE_ERROR")
            return
        }
        val smilingProb = face.smilingProbability ?: throw NullPointerException()
        // Passive mode needs a smile above 0.35 and reports an error without one. Active mode
        // succeeds only when the face is not smiling and otherwise reports the default state.
        if (smilingProb > 0.35f) {
            if (detector.passiveMode) detector.listener.onSuccess()
            else detector.listener.reportDefault()
        } else {
            if (detector.passiveMode) detector.listener.onError("NON_SMILING_ERROR")
            else detector.listener.onSuccess()
        }
    }
}
