/*
 * Error callback for the charge password screen. It clears isNavigating so navigation can run
 * again, then shows a long toast with the load-error message.
 */
package app.billing.click

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaSenhaActivity

class LoadErrorHandler(
    val activity: GeracaoCobrancaSenhaActivity
) : (Exception) -> Unit {

    override fun invoke(ex: Exception) {
        activity.isNavigating = false
        Toast.makeText(activity, activity.getString(R.string.error_carregar_informacoes), Toast.LENGTH_LONG).show()
    }
}
