/*
 * Runs one of two actions on the amount screen. Action 0 animates between contentLayout and
 * scrollView through the TransitionUtils overload that takes no callback or flag. Any other action
 * sets the amount field's hint from the transf_valor_hint string resource.
 */
package app.pix.listeners

import android.widget.EditText
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorActivity

class PixValueHintRunnable(private val activity: PixTransferirValorActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                //Alterar container
                TransitionUtils.animateConstraints(activity, activity.binding.contentLayout.id, activity.binding.scrollView.id)
            }
            else -> {
                //Alterar hint
                (activity.binding.inputView as EditText).setHint(activity.getString(R.string.transf_valor_hint))
            }
        }
    }
}
