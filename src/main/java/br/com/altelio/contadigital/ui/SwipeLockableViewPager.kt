/*
 * A ViewPager that ignores user swipes unless swipePagingEnabled is set; the flag starts false.
 * Construction swaps ViewPager's private scroller, found by reflection, for a PagerScroller built
 * with ViewPager's own interpolator.
 */
package br.com.altelio.contadigital.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import scroller.PagerScroller

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    var swipePagingEnabled: Boolean = false

    init {
        try {
            // Relies on the private fields mScroller and sInterpolator. sInterpolator is static,
            // which is why it is read with get(null).
            val recyclerViewClass = ViewPager::class.java.getDeclaredField("mScroller")
            recyclerViewClass.isAccessible = true

            val interpolatorClass = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorClass.isAccessible = true

            val interpolator = interpolatorClass.get(null) as Interpolator
            recyclerViewClass.set(this, PagerScroller(context, interpolator))
        } catch (e: Exception) {
            // Por padrão, manter a velocidade original
        }
    }

    /**
     * While disabled, returning false from both methods means child touches are never intercepted
     * and drags are never handled. Calls that set the page from code do not pass through these
     * methods.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (swipePagingEnabled) {
            true -> super.onInterceptTouchEvent(event)
            false -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (swipePagingEnabled) {
            true -> super.onTouchEvent(event)
            false -> false
        }
    }
}
