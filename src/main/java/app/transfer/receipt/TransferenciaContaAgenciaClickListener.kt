/*
 * Handles clicks on the agency-and-account screen: action 0 animates the screen closed, action 1
 * opens the calendar filtered to transfers, and any other action validates the two fields. Valid
 * input is written into the pending transfer, which is then sent as JSON to the transfer value
 * screen.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import android.widget.Toast
import api.client.DeviceUtils
import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaContaAgenciaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity
import com.google.gson.Gson

class TransferenciaContaAgenciaClickListener(private val activity: TransferenciaContaAgenciaActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> TransitionUtils.animateConstraints(
                activity,
                activity.binding.bodyLayout.id,
                activity.binding.headerView.id,
                TransferenciaContaAgenciaActivity.BodyAction(activity),
                false
            )
            1 -> {
                val i = Intent(activity, PTRCalendarioActivity::class.java)
                i.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(i)
            }
            else -> {
                // The agency must have at least 3 characters and the account at least 4, so "123"
                // with "4567" passes, while "12" with "4567" shows the toast.
                if (activity.binding.sideView.text.toString().length > 2 && activity.binding.contentA.text.toString().length > 3) {
                    DeviceUtils.hideKeyboard(activity)

                    // The fields are copied before serialisation so that the value screen receives
                    // them in "modelo". The safe calls skip the assignment when there is no
                    // transfer.
                    activity.transferencia?.favoredAgencyNumber = activity.binding.sideView.text.toString()
                    activity.transferencia?.favoredAccountNumber = activity.binding.contentA.text.toString()

                    val i = Intent(activity, TransferenciaValorActivity::class.java)
                    i.putExtra("modelo", Gson().toJson(activity.transferencia))
                    // Tells the value screen that this is not a contaSemear transfer.
                    i.putExtra("contaSemear", false)
                    activity.startActivity(i)
                } else {
                    Toast.makeText(activity, "Informe a agência e conta!", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
