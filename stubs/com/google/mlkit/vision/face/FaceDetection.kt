// Stand-in for ML Kit face detection's FaceDetection (com.google.mlkit:face-detection, not served).
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
