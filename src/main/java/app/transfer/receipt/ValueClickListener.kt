/*
 * Handles clicks on the transfer-amount screen. The action code fixed at construction picks one of
 * four behaviours: animate the layout, open the calendar filtered for transfers, validate the
 * typed amount and move on, or toggle the balance display. It reads and writes the activity's
 * binding views and model directly, and hands the balance fetch to the activity's own success and
 * error callbacks.
 */
package app.transfer.receipt

import android.content.Intent
import android.view.View
import android.widget.Toast

import api.AccountApiClient
import api.client.DeviceUtils
import api.client.TransitionUtils

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaDataActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaTipoContaActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity

import com.google.gson.Gson

class ValueClickListener(
    @JvmField val activity: TransferenciaValorActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0, 1 and 2 are matched explicitly; any other value, negative ones included, falls
        // through to the balance toggle.
        when (action) {
            // animate the layout between the root and the scroll view
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.clRoot.id,
                    activity.binding.nsvTop.id,
                    TransferenciaValorActivity.AnimationEndCallback(activity),
                    false
                )
            }

            // open the transfer calendar
            1 -> {
                val intent = Intent(activity, PTRCalendarioActivity::class.java)
                intent.putExtra("filtro", PTRCalendarioActivity.FiltroEnum.TRANFERENCIA)
                activity.startActivity(intent)
            }

            // validate the amount and continue to the next step
            2 -> {
                DeviceUtils.hideKeyboard(activity)

                val text = activity.binding.etValue.text.toString()
                var value = 0.00
                try {
                    // Keeps only the digits and reads them as cents, so "1.234,56" becomes 123456
                    // and then 1234.56; text with no digits makes the parse throw, leaving value
                    // at 0.00.
                    value = text.filter { it.isDigit() }.toDouble() / 100
                } catch (e: Exception) {
                    //nothing to do
                }

                // Digit-free and zero amounts both arrive here as 0.00 and get the toast instead
                // of advancing.
                if (value != 0.00) {
                    activity.model?.transferValue = value
                    // Because && binds tighter than ||, the date step is chosen when flag is true
                    // or the model already has a favored account type above zero; otherwise the
                    // account-type step comes first.
                    val intent = if (activity.flag!! || activity.model?.favoredAccountType != null && activity.model?.favoredAccountType!! > 0)
                        Intent(activity, TransferenciaDataActivity::class.java)
                    else
                        Intent(activity, TransferenciaTipoContaActivity::class.java)

                    intent.putExtra("modelo", Gson().toJson(activity.model))
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "Valor inválido!", Toast.LENGTH_SHORT).show()
                }
            }

            // show or hide the current balance
            else -> {
                // An empty balance text stands for the hidden state; showing the balance starts a
                // fetch behind a progress bar, and clearing the text on the next click returns to
                // that state.
                if (activity.binding.tvCurrentBalance.text == "") {
                    activity.binding.pbProgress.visibility = View.VISIBLE
                    val accountApiClient = AccountApiClient(activity)
                    accountApiClient.fetchAccountBalance(TransferenciaValorActivity.SuccessCallback(activity), TransferenciaValorActivity.ErrorCallback(activity))
                } else {
                    activity.binding.tvCurrentBalance.text = ""
                    activity.binding.ivEye.setImageResource(R.mipmap.ic_eye)
                }
            }
        }
    }
}
