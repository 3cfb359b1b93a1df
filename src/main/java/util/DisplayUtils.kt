package util

/**
 * dp to pixels for the card password pages, as AppUtils.dpToPx.
 */
object DisplayUtils {
    fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)
}
