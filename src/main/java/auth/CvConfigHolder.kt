package auth

/**
 * Holds the image-quality settings handed to the native checks, once the SDK has them.
 */
class CvConfigHolder(val configs: FloatArray)
