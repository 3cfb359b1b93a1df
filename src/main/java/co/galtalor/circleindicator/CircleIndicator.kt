/*
 * When a pager is attached, this builds one 8 dp violet oval per adapter item. A page-change
 * callback then sets each dot's alpha as pages change.
 */
package co.galtalor.circleindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of a [ViewPager2]; the current page's dot is opaque.
 */
class CircleIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setViewPager(pager: ViewPager2) {
        // Clears earlier dots, so a repeat call rebuilds the row rather than appending to it.
        removeAllViews()
        // 8 dp in pixels, for example 16 px at density 2.0; each side margin is half of that.
        val size = (8 * resources.displayMetrics.density).toInt()
        // A null adapter gives zero dots.
        repeat(pager.adapter?.itemCount ?: 0) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(0xFF7B3FE4.toInt())
                }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        // Marks the page already showing before any page change arrives.
        select(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        // A position outside the dots dims every dot.
        for (i in 0 until childCount) getChildAt(i).alpha = if (i == position) 1f else 0.3f
    }
}
