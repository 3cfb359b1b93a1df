package imaging

import org.opencv.core.CvType

/**
 * OpenCV type of the camera frames handed to the quality checks: 8-bit RGBA.
 */
object MatTypes {
    @JvmField
    val FRAME_MAT_TYPE = CvType.CV_8UC4
}

val DEFAULT_CV_TYPE = MatTypes.FRAME_MAT_TYPE
