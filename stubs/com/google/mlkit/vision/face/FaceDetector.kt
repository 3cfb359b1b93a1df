// Stand-in for ML Kit face detection's FaceDetector (com.google.mlkit:face-detection, not served).
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage

/**
 * Without ML Kit's face model no face can be found: every request fails, as a detector whose
 * model is unavailable does.
 */
class FaceDetector internal constructor(val options: FaceDetectorOptions) {
    fun process(image: InputImage): Task<List<Face>> =
        Tasks.forException(MlKitException("Face detection model unavailable", MlKitException.UNAVAILABLE))
}
