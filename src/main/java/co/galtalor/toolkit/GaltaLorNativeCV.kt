package co.galtalor.toolkit

/**
 * Bindings of the SDK's native image-quality library ("galtalor-sdk"), loaded with
 * System.loadLibrary by the callers. Without that library each call throws UnsatisfiedLinkError.
 */
object GaltaLorNativeCV {
    @JvmStatic
    external fun setConfigs(configs: FloatArray)

    // Returns the failed checks as bit flags; factors receives the measured values.
    @JvmStatic
    external fun runQualityCheck(matAddress: Long, factors: IntArray, saveMetrics: Boolean): Long
}
