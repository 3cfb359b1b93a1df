package api.client

import app.pinentry.BaseActivity

/**
 * The PIX transfer listeners' name for the card slide: the same constraint animation as
 * TransitionUtils.animateConstraints.
 */
object LayoutHelper {
    fun setup(
        context: BaseActivity,
        previousViewId: Int,
        nextViewId: Int,
        onAnimationEnd: (() -> Unit)?,
        centerHorizontally: Boolean
    ) = TransitionUtils.animateConstraints(context, previousViewId, nextViewId, onAnimationEnd, centerHorizontally)
}
