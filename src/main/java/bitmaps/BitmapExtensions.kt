package bitmaps

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The picture scaled by [scale], filtered.
 */
fun Bitmap.resize(scale: Float): Bitmap =
    Bitmap.createScaledBitmap(this, max(1, (width * scale).roundToInt()), max(1, (height * scale).roundToInt()), true)
