/*
 * Dispatches clicks on the transfer type screen by action code. Code 0 animates the content layout
 * against the scroll view, and 1 opens the transfer calendar. Code 2 requests TEC and every other
 * code requests TED through AccessControlManager, each with the activity callback for that flow.
 */
package app.transfer.receipt

import app.accesscontrol.AccessControlManager
import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.AccessControlEnum
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaTipoActivity
import api.client.TransitionUtils

/**
 * Listener unificado para TransferenciaTipoActivity
 */
class TransferenciaTipoClickListener(
    val activity: TransferenciaTipoActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    activity.binding.scrollView.id,
                    TransferenciaTipoActivity.OnTransitionEnd(activity),
                    false
                )
            }

            1 -> { // Abrir calendário
                val intent = Intent(activity, PTRCalendarioActivity::class.java).apply {
                    putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                }
                activity.startActivity(intent)
            }

            2 -> { // Ir para fluxo TEC
                // This listener does not open the next screen itself. It only hands
                // AccessControlManager the TEC key, the activity and the OnTecAllowed callback.
                AccessControlManager.handleAccessControl(
                    AccessControlEnum.TEC,
                    activity,
                    TransferenciaTipoActivity.OnTecAllowed(activity)
                )
            }

            else -> { // Ir para fluxo TED
                // Any code other than 0, 1 or 2 reaches this TED branch.
                AccessControlManager.handleAccessControl(
                    AccessControlEnum.TED,
                    activity,
                    TransferenciaTipoActivity.OnTedAllowed(activity)
                )
            }
        }
    }
}
