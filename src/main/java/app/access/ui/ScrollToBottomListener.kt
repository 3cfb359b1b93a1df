/*
 * Scrolls nsvViews to its bottom once, on the first layout pass where the view has a non-zero
 * height.
 */
package app.access.ui

import android.view.ViewTreeObserver
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

class ScrollToBottomListener(
    private val activity: AcessarContaActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val scroll = activity.binding.nsvViews
        val scrollHeight = scroll.getHeight()
        // A zero height means the view is not laid out yet, so the listener stays registered and
        // waits for a later pass.
        if (scrollHeight > 0) {
            scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            val lastChild = scroll.getChildAt(scroll.getChildCount() - 1)
            val totalHeight = lastChild.getBottom() + scroll.getPaddingBottom()
            val scrollableHeight = totalHeight - scrollHeight
            // For example, last child bottom 1200, bottom padding 20 and height 800 give 420 to
            // scroll. At scrollY 100 it scrolls by 320.
            val distance = scrollableHeight - scroll.getScrollY()
            scroll.scrollBy(0, distance)
        }
    }
}
