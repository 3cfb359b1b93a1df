/*
 * Callback for string results that hands the body to onSuccess. When the error message contains
 * the blocked-password text, it shows the blocked-account dialog in place of the base error
 * message.
 */
package api

import api.client.AccountHelper
import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

class BlockedPasswordCallback(
    private val onSuccess: (msg: String) -> Unit,
    activity: BaseActivity
) : ResponseCallback<String>(activity, true, "Carregando...") {

    override fun onSuccess(response: String) = this.onSuccess.invoke(response)

    override fun showErrorMessage(errorMessage: String) {
        if (errorMessage.contains(context.getString(R.string.error_senha_bloqueada))) {
            AccountHelper(context).showBlockedAccountDialog()
        } else super.showErrorMessage(errorMessage)
    }
}
