/*
 * Moves a ViewPager by a relative number of pages and fills option labels with two joined strings.
 * Every step helper, whichever name a flow calls, delegates to moveBy, so all of them page alike.
 */
package app.coroutine

import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Steps of the paged flows: each move goes [delta] pages from the current one. The option
 * buttons show two choices joined by a separator.
 */
object ViewPagerUtils {
    fun moveBy(pager: ViewPager, delta: Int) {
        // Setting an item is relative to the current one, and a negative delta goes back.
        // ViewPager clamps the result to its pages, so delta 3 from item 1 of three pages lands on
        // item 2.
        pager.currentItem = pager.currentItem + delta
    }

    fun advance(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun advancePage(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun changePageBy(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun movePage(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun moveToPage(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun paginateView(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun scrollBy(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun scrollByPages(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun scrollToPage(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun shiftPage(pager: ViewPager, delta: Int) = moveBy(pager, delta)
    fun slide(pager: ViewPager, delta: Int) = moveBy(pager, delta)

    fun setJoinedText(first: String?, separator: String, second: String?, view: TextView) {
        // Kotlin's nullable string concatenation writes a null part as the text null: first null,
        // separator " - " and second "Sim" show "null - Sim".
        view.text = first + separator + second
    }

    fun formatOption(first: String?, separator: String, second: String?, view: TextView) =
        setJoinedText(first, separator, second, view)

    fun setOptionLabel(first: String?, separator: String, second: String?, view: TextView) =
        setJoinedText(first, separator, second, view)
}
