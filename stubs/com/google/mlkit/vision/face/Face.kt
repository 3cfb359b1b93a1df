// Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection, not served).
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(
    val boundingBox: Rect,
    val allLandmarks: List<FaceLandmark>,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val smilingProbability: Float?,
)
