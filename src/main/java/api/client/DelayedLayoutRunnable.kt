/*
 * Holds a transition and a layout resource id. When run, it animates the activity's main
 * ConstraintLayout into the constraints read from that layout; TransitionUtils posts it for
 * delayed bound changes.
 */
package api.client

import android.transition.ChangeBounds
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

class DelayedLayoutRunnable(
    val context: BaseActivity,
    val viewId: Int,
    val transition: ChangeBounds
) : Runnable {
    override fun run() {
        val layout: ConstraintLayout = context.findViewById<ConstraintLayout>(R.id.clMainLayout)
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, viewId)
        TransitionManager.beginDelayedTransition(layout, transition)
        constraintSet.applyTo(layout)
    }
}
