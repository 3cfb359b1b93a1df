package scroller

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/** The pager's scroller with a fixed page-change duration, so programmatic page moves glide at one pace. */
class PagerScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, PAGE_DURATION)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, PAGE_DURATION)
    }

    companion object {
        private const val PAGE_DURATION = 500
    }
}
