package app.pagamentos.ui

import android.content.Intent
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosSenhaActivity

/**
 * Stores the received value on [PagamentosSenhaActivity.mBoleto], then starts
 * [PagamentoComprovanteActivity] with the `nsu` extra and finishes the activity's affinity.
 */
internal class PaymentPasswordHandler(private val activity: PagamentosSenhaActivity)
    : (String) -> Unit {

    override fun invoke(password: String) {
        val boleto = activity.mBoleto
        boleto.authentication = password

        val confirmIntent = Intent(activity, PagamentoComprovanteActivity::class.java)
        // The nsu extra carries the password just stored on mBoleto.
        confirmIntent.putExtra("nsu", activity.mBoleto.authentication)
        activity.startActivity(confirmIntent)
        activity.overridePendingTransition(0, 0)
        // Clears every activity of the task, so Back from the receipt cannot reach the password
        // screen.
        activity.finishAffinity()
    }
}
