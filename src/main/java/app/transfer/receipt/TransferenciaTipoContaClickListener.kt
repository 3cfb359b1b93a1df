/*
 * Dispatches clicks on the account type screen by action code. Code 0 animates the content layout
 * against the scroll view, and 1 opens the transfer calendar. Code 2 selects a checking account
 * and every other code selects savings, with selectAccountType on the activity doing the rest.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaTipoContaActivity
import api.client.TransitionUtils

/**
 * Listener unificado para TransferenciaTipoContaActivity
 */
class TransferenciaTipoContaClickListener(
    val activity: TransferenciaTipoContaActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    TransferenciaTipoContaActivity.OnTransitionEnd(activity),
                    false
                )
            }

            1 -> { // Abrir calendário
                val intent = Intent(activity, PTRCalendarioActivity::class.java).apply {
                    putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                }
                activity.startActivity(intent)
            }

            2 -> { // Conta corrente
                activity.selectAccountType(TipoContaEnum.CORRENTE)
            }

            else -> { // Conta poupança
                // Any code other than 0, 1 or 2 chooses savings, so a new button needs its own
                // branch before this one.
                activity.selectAccountType(TipoContaEnum.POUPANCA)
            }
        }
    }
}
