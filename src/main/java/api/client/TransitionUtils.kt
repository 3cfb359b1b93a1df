/*
 * Animates ConstraintLayout changes with ChangeBounds transitions and fades views in. Each
 * constraint animation follows the same order: build a ConstraintSet, start a delayed transition
 * on the layout, then apply the set, so the framework animates from the old bounds to the new
 * ones. animateBoundsWithCallbacks either does this at once on the activity's main layout or posts
 * a DelayedLayoutRunnable 200 ms later; the other entry points are aliases or fixed-argument forms
 * of these.
 */
package api.client

import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

object TransitionUtils {
    fun animateConstraints(
        context: BaseActivity,
        previousViewId: Int,
        nextViewId: Int,
        onAnimationEnd: (() -> Unit)? = null,
        centerHorizontally: Boolean = true
    ) {
        // Returns silently when the activity has no ConstraintLayout with that id.
        val layout = context.findViewById<ConstraintLayout>(previousViewId) ?: return
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        // sides: 6 = start, 7 = end
        if (centerHorizontally) {
            // Side 0 in these calls is the parent. Centering ties start to start and end to end,
            // both with the card margin.
            constraintSet.connect(
                nextViewId,
                6, 0,
                6, context.resources.getDimension(R.dimen.main_card_body_margins).toInt()
            )
            constraintSet.connect(
                nextViewId,
                7, 0,
                7, context.resources.getDimension(R.dimen.main_card_body_margins).toInt()
            )
        } else {
            // Otherwise the view's start is freed and its end is tied to the parent's start, so
            // its position comes from that one link.
            constraintSet.clear(nextViewId, 6)
            constraintSet.connect(
                nextViewId,
                7, 0,
                6, context.resources.getDimension(R.dimen.main_card_body_margins).toInt()
            )
        }

        // Only the end event reaches the caller, after the 200 ms overshooting move.
        val transition = ChangeBounds().apply {
            duration = 200L
            interpolator = OvershootInterpolator()
            addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    onAnimationEnd?.invoke()
                }

                override fun onTransitionResume(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionStart(transition: Transition) {}
            })
        }
        TransitionManager.beginDelayedTransition(layout, transition)
        constraintSet.applyTo(layout)
    }

    /**
     * Resets alpha to 0 before showing the view so the 250 ms fade always starts from transparent.
     * setListener(null) drops any listener left on the view's shared animator.
     */
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(250L)
            .setListener(null)
    }


    /**
     * viewId is a layout resource whose constraints are cloned and applied to R.id.clMainLayout.
     * The activity must contain that layout, since it is assigned to a non-null type.
     */
    fun animateBoundsWithCallbacks(
        context: BaseActivity,
        viewId: Int,
        duration: Long,
        onAnimationStart: (() -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null,
        immediate: Boolean = false
    ) {
        val transition = ChangeBounds().apply {
            this.duration = duration
            interpolator = OvershootInterpolator()
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    onAnimationStart?.invoke()
                }

                override fun onTransitionEnd(transition: Transition) {
                    onAnimationEnd?.invoke()
                }

                override fun onTransitionResume(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
            })
        }

        // The immediate branch repeats DelayedLayoutRunnable's steps inline; otherwise the change
        // starts 200 ms later on the main thread.
        if (immediate) {
            val layout: ConstraintLayout = context.findViewById<ConstraintLayout>(R.id.clMainLayout)
            val constraintSet = ConstraintSet()
            constraintSet.clone(context, viewId)
            TransitionManager.beginDelayedTransition(layout, transition)
            constraintSet.applyTo(layout)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedLayoutRunnable(context, viewId, transition),
                200L
            )
        }
    }

    fun animate(context: BaseActivity, previousViewId: Int, nextViewId: Int) =
        animateConstraints(context, previousViewId, nextViewId)

    /** The step-by-step loan screens' name for animateBoundsWithCallbacks. */
    fun animateBounds(
        context: BaseActivity,
        viewId: Int,
        duration: Long,
        onAnimationStart: (() -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null,
        immediate: Boolean = false
    ) = animateBoundsWithCallbacks(context, viewId, duration, onAnimationStart, onAnimationEnd, immediate)

    /**
     * Always takes the delayed path and reports no start event.
     */
    fun animateBoundsSimple(
        context: BaseActivity,
        viewId: Int,
        duration: Long,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        animateBoundsWithCallbacks(context, viewId, duration, null, onAnimationEnd, false)
    }
}

/**
 * Extension form of TransitionUtils.fadeIn.
 */
fun View.fadeIn() = TransitionUtils.fadeIn(this)
