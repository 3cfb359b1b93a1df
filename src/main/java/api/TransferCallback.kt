/*
 * Delivers a transfer response to onSuccess. Error messages and call failures first go through
 * ResponseCallback's own handling, then reach onError as an Exception carrying the same text.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

class TransferCallback(private val onSuccess: (TransferenciaResponseModel) -> Unit, private val onError: (Exception) -> Unit, activity: BaseActivity) : ResponseCallback<TransferenciaResponseModel>(activity, true, "Carregando...") {

    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        // onError runs only after the parent's handling returns.
        this.onError(Exception(message))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        this.onError(Exception(message))
    }

    override fun onSuccess(body: TransferenciaResponseModel) {
        this.onSuccess.invoke(body)
    }
}
