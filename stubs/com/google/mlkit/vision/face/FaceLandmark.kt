// Stand-in for ML Kit face detection's FaceLandmark (com.google.mlkit:face-detection, not served).
package com.google.mlkit.vision.face

import android.graphics.PointF

class FaceLandmark(val landmarkType: Int, val position: PointF) {
    companion object {
        const val NOSE_BASE = 6
    }
}
