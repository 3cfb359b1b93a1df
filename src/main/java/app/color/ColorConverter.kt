package app.color

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Converts CIE XYZ colours (D65, Y on a 0..100 scale) to ARGB.
 */
object ColorConverter {
    @JvmStatic
    fun argbFromXyz(x: Float, y: Float, z: Float): Int {
        val r = delinearize(3.2413774f * x - 1.5376652f * y - 0.49885366f * z)
        val g = delinearize(-0.9691453f * x + 1.8758854f * y + 0.041553197f * z)
        val b = delinearize(0.05562093f * x - 0.20395525f * y + 1.0571799f * z)
        return (255 shl 24) or (r shl 16) or (g shl 8) or b
    }

    // Linear component on a 0..100 scale to an sRGB channel 0..255.
    private fun delinearize(component: Float): Int {
        val normalized = component / 100f
        val encoded = if (normalized <= 0.0031308f) normalized * 12.92f
        else 1.055f * normalized.toDouble().pow(1.0 / 2.4).toFloat() - 0.055f
        return (encoded * 255f).roundToInt().coerceIn(0, 255)
    }
}
