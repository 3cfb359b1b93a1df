/*
 * Passes a successful access-control list to the onSuccess handler. On a call failure it runs the
 * caller's fallback, or leaves the failure dialog to ResponseCallback when no fallback was given.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.AccessControlResponseModel

class AccessControlCallback(private val onSuccess: (java.util.ArrayList<AccessControlResponseModel>) -> Unit, private val onFallback: (() -> Unit)?, activity: BaseActivity) : ResponseCallback<ArrayList<AccessControlResponseModel>>(activity, true, "Carregando...") {

    override fun onSuccess(body: ArrayList<AccessControlResponseModel>) {
        this.onSuccess.invoke(body)
    }

    override fun showCallFailureDialog(message: String) {
        // When a fallback is present, the parent's dialog is skipped entirely.
        if (this.onFallback != null) {
            this.onFallback.invoke()
        } else {
            super.showCallFailureDialog(message)
        }
    }
}
