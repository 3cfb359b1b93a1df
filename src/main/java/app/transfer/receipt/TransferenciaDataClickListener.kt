/*
 * Handles each click on the transfer date screen by the action code fixed at construction. Code 0
 * runs the constraint transition, 1 opens the calendar filtered to transfers, and 2 and 3 both
 * call selectDate. Every other value records the observation text and moves to confirmation,
 * carrying the transfer as JSON.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaConfirmarActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaDataActivity
import com.google.gson.Gson
import api.client.DeviceUtils
import api.client.TransitionUtils

/**
 * Listener unificado para TransferenciaDataActivity
 */
class TransferenciaDataClickListener(
    val activity: TransferenciaDataActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The scroll container is cast to NestedScrollView only to take its id; a binding
                // of another type fails here with ClassCastException.
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.contentLayout.id,
                    (activity.binding.containerView as NestedScrollView).id,
                    TransferenciaDataActivity.OnTransitionEnd(activity),
                    false
                )
            }

            1 -> { // Abrir calendário
                val intent = Intent(activity, PTRCalendarioActivity::class.java).apply {
                    putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                }
                activity.startActivity(intent)
            }

            2 -> {
                activity.selectDate()
            }

            3 -> {
                activity.selectDate()
            }

            else -> { // Ir para confirmação
                DeviceUtils.hideKeyboard(activity)
                // The observation is written only when a transfer exists. With none, Gson
                // serializes null and the extra holds the text "null".
                activity.transferencia?.apply {
                    observation = (activity.binding.etObservacoes as EditText).text.toString()
                }
                val intent = Intent(activity, TransferenciaConfirmarActivity::class.java).apply {
                    putExtra("modelo", Gson().toJson(activity.transferencia))
                }
                activity.startActivity(intent)
            }
        }
    }
}
