package lifecycle

import android.widget.ProgressBar

/** ProgressBar calls that need Android N (API 24). */
object LocaleCompat {
    @JvmStatic
    fun setProgress(bar: ProgressBar, progress: Int) = bar.setProgress(progress, true)
}
