/*
 * Drives a seven-page ViewPager introduction in which most pages animate their artwork as they
 * become visible. instantiateItem inflates one layout per position and tags the root with its
 * position. The page-change listener finds the page through that tag. On pages 1 to 3 it moves
 * images with a ConstraintSet under a 250 ms ChangeBounds transition, whose listener fades in
 * texts and images when the move ends. Pages 0 and 4 to 6 instead go through scheduleAnimation.
 * The back arrow and goBack step one page back, or finish the activity on the first page.
 */
package animation

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

import app.listeners2.ActivityViewSetupTask
import app.listeners2.ActionClickListener

import app.pinentry.BaseActivity

/**
 * Reads the activity's viewPager in a property initializer, so the activity's content view must
 * already contain R.id.viewPager when this adapter is built.
 */
class PixFirstAccessAdapter(val activity: BaseActivity) : PagerAdapter() {

    val viewPager: SwipeLockableViewPager = activity.findViewById(R.id.viewPager)

    init {
        // Keeps up to three pages on each side alive. That way pages have usually been
        // instantiated and tagged already when onPageSelected looks them up.
        viewPager.offscreenPageLimit = 3

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 is absent from the when below because instantiateItem starts its animation,
            // and positions 4 to 6 share the delayed setup task.
            override fun onPageSelected(position: Int) {
                // The tag was set to the Int position in instantiateItem, and findViewWithTag
                // compares tags with equals, so the boxed current item matches it.
                val view = viewPager.findViewWithTag<ViewGroup>(viewPager.currentItem)

                when (position) {

                    1 -> {
                        // The ?.also skips the whole animation when the page layout has no
                        // clMainLayout.
                        view.findViewById<ConstraintLayout>(R.id.clMainLayout)?.also { layout ->

                            val constraintSet = ConstraintSet().apply {
                                clone(layout)

                                // Clearing the END anchor before connecting START lets the left
                                // phone image move to the box's start edge instead of staying
                                // centred between two anchors.
                                clear(R.id.ivCelularEsquerdo, ConstraintSet.END)
                                connect(R.id.ivCelularEsquerdo, ConstraintSet.START, R.id.vwBox, ConstraintSet.START, 0)
                                connect(R.id.ivCelularEsquerdo, ConstraintSet.TOP, R.id.vwBox, ConstraintSet.TOP, 0)
                                connect(R.id.ivCelularEsquerdo, ConstraintSet.BOTTOM, R.id.guidelineH3, ConstraintSet.TOP, 0)

                                // The right phone image is mirrored: START is cleared and END is
                                // pinned to the box, below guidelineH2.
                                clear(R.id.ivCelularDireito, ConstraintSet.START)
                                connect(R.id.ivCelularDireito, ConstraintSet.END, R.id.vwBox, ConstraintSet.END, 0)
                                connect(R.id.ivCelularDireito, ConstraintSet.TOP, R.id.guidelineH2, ConstraintSet.BOTTOM, 0)
                                connect(R.id.ivCelularDireito, ConstraintSet.BOTTOM, R.id.vwBox, ConstraintSet.BOTTOM, 0)
                            }

                            // At 250 ms with a linear interpolator, the images move at a constant
                            // speed. LogoTextTransitionListener runs its end work once the move
                            // completes.
                            val transition = ChangeBounds().also {
                                it.duration = 250
                                it.interpolator = LinearInterpolator()
                                it.addListener(LogoTextTransitionListener(view))
                            }

                            // Must run before applyTo so the transition can capture the old
                            // bounds. Calling it after would make the images jump with no
                            // animation.
                            TransitionManager.beginDelayedTransition(layout, transition)

                            constraintSet.applyTo(layout)
                        }
                    }

                    2 -> {
                        view.findViewById<ConstraintLayout>(R.id.clMainLayout)?.also { layout ->

                            val constraintSet = ConstraintSet().apply {
                                clone(layout)

                                // The QR code image is pinned to the box start, and the phone
                                // image is placed between guidelineV1 and the box end.
                                clear(R.id.ivQrcode, ConstraintSet.END)
                                connect(R.id.ivQrcode, ConstraintSet.START, R.id.vwBox, ConstraintSet.START, 0)

                                connect(R.id.ivCelular, ConstraintSet.START, R.id.guidelineV1, ConstraintSet.END, 0)
                                connect(R.id.ivCelular, ConstraintSet.END, R.id.vwBox, ConstraintSet.END, 0)
                            }

                            val transition = ChangeBounds().also {
                                it.duration = 250
                                it.interpolator = LinearInterpolator()
                                // QrCodeTransitionListener fades in the phone QR image and the two
                                // texts only after the images have reached their new positions.
                                it.addListener(QrCodeTransitionListener(view))
                            }

                            TransitionManager.beginDelayedTransition(layout, transition)

                            constraintSet.applyTo(layout)
                        }
                    }

                    3 -> {
                        view.findViewById<ConstraintLayout>(R.id.clMainLayout)?.also { layout ->

                            val constraintSet = ConstraintSet().apply {
                                clone(layout)

                                // The phone image moves to the box start. The shield image is then
                                // connected on both sides to the phone's END, which centres it on
                                // the phone's right edge.
                                clear(R.id.ivCelular, ConstraintSet.END)
                                connect(R.id.ivCelular, ConstraintSet.START, R.id.vwBox, ConstraintSet.START, 0)

                                connect(R.id.ivEscudo, ConstraintSet.START, R.id.ivCelular, ConstraintSet.END, 0)
                                connect(R.id.ivEscudo, ConstraintSet.END, R.id.ivCelular, ConstraintSet.END, 0)
                            }

                            val transition = ChangeBounds().also {
                                it.duration = 250
                                it.interpolator = LinearInterpolator()
                                it.addListener(SymbolTransitionListener(view))
                            }

                            TransitionManager.beginDelayedTransition(layout, transition)

                            constraintSet.applyTo(layout)
                        }
                    }

                    // Positions 4 to 6 have no constraint changes of their own and only get the
                    // delayed setup task.
                    4 -> {
                        scheduleAnimation(view)
                    }

                    5 -> {
                        scheduleAnimation(view)
                    }

                    6 -> {
                        scheduleAnimation(view)
                    }
                }
            }
        })
    }

    /**
     * The object is the same root view that instantiateItem added, so removing it undoes that
     * step.
     */
    override fun destroyItem(container: View, position: Int, `object`: Any) {
        container as ViewGroup
        `object` as View
        container.removeView(`object`)
    }

    /**
     * Each call inflates a new layout, so a page destroyed beyond the offscreen limit is rebuilt
     * from scratch and replays its entry animation.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        // The else branch covers position 6, and any other value outside 0 to 5 would also get the
        // seventh layout.
        val parent = when (position) {
            0 -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_1,
                container,
                false
            )
            1 -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_2,
                container,
                false
            )
            2 -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_3,
                container,
                false
            )
            3 -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_4,
                container,
                false
            )
            4 -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_5,
                container,
                false
            )
            5 -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_6,
                container,
                false
            )
            else -> inflater.inflate(
                R.layout.activity_pix_primeiro_acesso_pag_7,
                container,
                false
            )
        } as ViewGroup
        // Voltar
        parent.findViewById<ImageView>(R.id.ivVoltar)?.setOnClickListener(ActionClickListener(this, 15))


        // Set tag on the view
        parent.tag = position
        // Add the inflated view to the container
        container.addView(parent)

        // ViewPager never reports page 0 as newly selected when it first shows it, so the first
        // page's animation starts here. The task runs after 250 ms plus the 500 ms set in
        // scheduleAnimation, 750 ms in total.
        if (position == 0) {
            parent.postDelayed({ scheduleAnimation(parent) }, 250)
        }

        return parent
    }

    /**
     * Works because instantiateItem returns the very view it adds, so identity equality is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Must stay in step with the seven layouts in instantiateItem and the positions used in
     * onPageSelected.
     */
    override fun getCount(): Int {
        return 7
    }

    companion object {

        /**
         * Posts ActivityViewSetupTask with the integer 6 to run 500 ms later, but only when the
         * page has a clMainLayout. A page without one gets no task.
         */
        @JvmStatic
        fun scheduleAnimation(containerView: ViewGroup) {
            containerView.findViewById<ConstraintLayout>(R.id.clMainLayout)?.also {
                containerView.postDelayed(ActivityViewSetupTask(containerView, 6), 500)
            }
        }

        /**
         * On page 0 the activity finishes. On page 3 the pager moves to page 2 with its default
         * smooth scroll, which fires onPageSelected(2) and replays that page's move.
         */
        @JvmStatic
        fun goBack(adapter: PixFirstAccessAdapter) {
            if (adapter.viewPager.currentItem == 0) {
                adapter.activity.finish()
            } else {
                adapter.viewPager.currentItem = adapter.viewPager.currentItem - 1
            }
        }

    }

}
