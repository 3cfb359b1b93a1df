package imaging

import org.opencv.core.CvType

/**
 * OpenCV type of the camera frames handed to the quality checks: 8-bit RGBA.
 */
object MatTypes {
    @JvmField
    val FRAME_MAT_TYPE = CvType.CV_8UC4

    // Type of a Mat filled from an ARGB bitmap.
    @JvmField
    val bitmapType = CvType.CV_8UC4
}

val DEFAULT_CV_TYPE = MatTypes.FRAME_MAT_TYPE
