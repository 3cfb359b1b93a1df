package app.liveness

import android.graphics.Bitmap

/**
 * One liveness frame: the decoded picture and the device's linear acceleration (x, y, z) when it
 * was taken.
 */
class FaceData(val bitmap: Bitmap?, val angles: Array<Float>?)
