package app.frame

import org.opencv.core.Mat

/**
 * A camera frame handed to the document quality checks.
 */
class FrameData(val mat: Mat?)
