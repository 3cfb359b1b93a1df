/*
 * Handles the two buttons of the agency and account step. ACTION_PASSO_NUMERO animates from
 * secondaryButton within scrollContainer and hands off to ContaAgenciaAction. Any other code
 * copies the two entered values into the activity's payment and opens the account type screen with
 * that payment as JSON.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirContaAgenciaActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirTipoContaActivity
import com.google.gson.Gson
import api.client.TransitionUtils

class PixContaAgenciaClickListener(private val activity: PixTransferirContaAgenciaActivity,
                                   private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_PASSO_NUMERO -> TransitionUtils.animateConstraints(activity, activity.binding.secondaryButton.id,
                    activity.binding.scrollContainer.id,
                    PixTransferirContaAgenciaActivity.ContaAgenciaAction(activity), false)
            else -> {
                // The account number is read from confirmButton and the agency code from
                // actionButton, the same views the focus listener outlines. Empty text is stored
                // as an empty string.
                activity.pagamento.beneficiaryAccountNumber = activity.binding.confirmButton.text.toString()
                activity.pagamento.beneficiaryAgencyCode = activity.binding.actionButton.text.toString()

                val intent = Intent(activity, PixTransferirTipoContaActivity::class.java).apply {
                    putExtra("pagamento", Gson().toJson(activity.pagamento))
                }

                activity.startActivity(intent)
            }
        }
    }

    companion object {
        const val ACTION_PASSO_NUMERO = 0
    }
}
