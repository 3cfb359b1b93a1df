/*
 * Success callback for the charge password screen. It opens the receipt screen with the boleto
 * key, closes this screen and the activities below it in the task with finishAffinity, then clears
 * isNavigating.
 */
package app.billing.click

import android.content.Intent
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaComprovanteActivity
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaSenhaActivity

class ReceiptNavigationAction(
    val activity: GeracaoCobrancaSenhaActivity
) : (String) -> Unit {

    override fun invoke(chaveBoleto: String) {
        val intent = Intent(activity, GeracaoCobrancaComprovanteActivity::class.java)
        intent.putExtra("chaveBoleto", chaveBoleto)
        activity.startActivity(intent)
        activity.finishAffinity()
        activity.isNavigating = false
    }
}
