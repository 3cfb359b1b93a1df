package util

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Blurs a picture by shrinking it to [scale] of its size and back, with filtering both ways.
 */
object STBlurUtils {
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val small = Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * scale).roundToInt()),
            max(1, (bitmap.height * scale).roundToInt()),
            true
        )
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
