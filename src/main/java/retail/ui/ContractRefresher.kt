/*
 * Failure callback for the status check: it shows the load-error dialog and changes no data.
 */
package retail.ui

import br.com.altelio.contadigital.R
import app.pinentry.BaseActivity

internal class ContractRefresher(
    private val adapter: ContractAdapter
) : Function0<Unit> {

    override fun invoke() {
        BaseActivity.DialogBridge.showErrorDialog(adapter.context.legacyBridge, R.string.error_carregar_informacoes)
    }
}
