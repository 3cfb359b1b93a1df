/*
 * Handles the receipt screen's buttons: action 0 closes the screen, first opening the logged-in
 * home unless originScreen matches the history adapter's simple name, and any other action copies
 * the activity's boleto digitable line to the clipboard.
 */
package app.billing.click

import android.content.Intent
import android.view.View
import app.billing.history.BillingHistoryAdapter
import br.com.altelio.contadigital.model.response.DadosBoletoResponseModel
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaComprovanteActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import util.CommonUtils

/**
 * Click handling of the billing receipt screen; [action] selects the button.
 */
class ComprovanteClickListener(
    private val activity: GeracaoCobrancaComprovanteActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Go back home unless the screen was opened from the billing history
                if (activity.originScreen != BillingHistoryAdapter::class.java.simpleName) {
                    activity.startActivity(
                        Intent(activity, HomeLogadoActivity::class.java)
                    )
                }
                // finish() runs on both branches, so the receipt screen closes whichever screen
                // comes next.
                activity.finish()
            }
            else -> {
                val boleto: DadosBoletoResponseModel = activity.mBoleto
                CommonUtils.copyToClipboard(activity, activity, boleto.digitableLine)
            }

        }
    }
}
