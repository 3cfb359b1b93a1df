/*
 * When run, animates through TransitionUtils from the action button's id to the content view's id.
 */
package tarifas.callbacks

import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.tarifas.TarifasActivity

class TarifasRunnable(private val activity: TarifasActivity) : Runnable {
    override fun run() {
        TransitionUtils.animate(activity, activity.binding.actionButton.id, activity.binding.contentView.id)
    }
}
