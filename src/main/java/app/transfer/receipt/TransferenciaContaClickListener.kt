/*
 * Handles clicks on the transfer account screen: action 0 animates the layout closed and then runs
 * FinishAction.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaActivity
import api.client.TransitionUtils

class TransferenciaContaClickListener(private val activity: TransferenciaContaActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.contentLayout.id,
                activity.binding.scrollView.id,
                TransferenciaContaActivity.FinishAction(activity),
                false
            )
            else -> {
                val i = Intent(activity, PTRCalendarioActivity::class.java)
                i.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(i)
            }
        }
    }
}
