/*
 * Routes the String reply of a request: success goes to the given handler, two known error texts
 * open their own dialogs, and other errors and call failures keep the base handling.
 */
package api

import api.client.AccountHelper
import api.client.ResponseCallback
import app.pinentry.BaseActivity
import app.transfer.receipt.TransferenciaSenhaProtocoloHandler
import br.com.altelio.contadigital.R
import ui.dialog.InfoLimiteDiarioDialog

class DailyLimitCallback(
    private val onSuccess: TransferenciaSenhaProtocoloHandler,
    context: BaseActivity
) : ResponseCallback<String>(context, true, "Carregando...") {
    override fun showErrorMessage(message: String) {
        // The daily-limit text must match exactly, while the blocked-password text only needs to
        // appear somewhere within the message.
        if (message == context.getString(R.string.valor_ultrapassa_limite_diario_aumente)) {
            InfoLimiteDiarioDialog().apply {
                this.message = message
            }.show(context.supportFragmentManager, "InfoLimiteDiarioDialog")
        } else if (message.contains(context.getString(R.string.error_senha_bloqueada)))
            AccountHelper(context).showBlockedAccountDialog()
        else
            super.showErrorMessage(message)
    }

    override fun onSuccess(result: String) = onSuccess.invoke(result)
}
