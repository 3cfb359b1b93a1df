/*
 * Runnable that acts on its constructor id: id 0 calls TransitionUtils.animateConstraints with the
 * container and scroll view ids, and any other id finishes PixMeusLimitesActivity.
 */
package app.pix.limits

import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity

class PixLimitsDelayedAction(private val activity: PixMeusLimitesActivity, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.containerLayout.id,
                activity.binding.scrollView.id
            )
            else -> activity.finish()
        }
    }
}
