/*
 * Callback that runs onConfirm on success and forwards a call-failure message to onErrorMessage
 * after the base dialog has shown it. A blocked-password error opens the account helper's
 * blocked-account dialog instead of the usual error.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.AccountHelper
import api.client.ResponseCallback
import br.com.altelio.contadigital.R

class ActionCallback2(
    activity: AppCompatActivity,
    private val onConfirm: () -> Unit,
    private val onErrorMessage: (message: String) -> Unit
) : ResponseCallback<Any>(activity, true, "Carregando...") {

    override fun onSuccess(response: Any) = onConfirm()

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onErrorMessage.invoke(message)
    }

    override fun showErrorMessage(errorMessage: String) {
        // This is a substring match, so any server message containing the blocked-password text
        // takes this branch.
        if (errorMessage.contains(context.getString(R.string.error_senha_bloqueada))) {
            AccountHelper(context).showBlockedAccountDialog()
        } else {
            super.showErrorMessage(errorMessage)
        }
    }
}
