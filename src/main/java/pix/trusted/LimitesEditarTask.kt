/*
 * A Runnable whose kind picks the work: 0 animates the content layout against the scroll view
 * through TransitionUtils, and any other value finishes the activity. DelayedFinishAction posts it
 * with kind 1.
 */
package pix.trusted

import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity

class LimitesEditarTask(
    private val activity: PixConfiaveisLimitesEditarActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id
                )
            }
            else -> {
                activity.finish()
            }
        }
    }
}
