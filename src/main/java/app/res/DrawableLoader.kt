package app.res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Loads a drawable resource; no resource (-1 or 0) gives no drawable.
 */
object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? =
        if (resId == -1 || resId == 0) null else AppCompatResources.getDrawable(context, resId)
}
