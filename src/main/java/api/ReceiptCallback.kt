/*
 * Delivers a transfer receipt to the binder; both failure paths skip the base handling and only
 * run the error action, so the message text is dropped.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import app.transfer.receipt.ReceiptBinder
import app.transfer.receipt.ShowFailureDialogAction
import br.com.altelio.contadigital.model.response.ComprovanteTransferenciaModel

class ReceiptCallback(
    private val onSuccess: ReceiptBinder,
    private val onError: ShowFailureDialogAction,
    context: BaseActivity
) : ResponseCallback<ComprovanteTransferenciaModel>(context, true, "Carregando...") {
    override fun showCallFailureDialog(message: String) {
        onError.invoke()
    }

    override fun onSuccess(result: ComprovanteTransferenciaModel) {
        onSuccess.invoke(result)
    }

    /**
     * Runs the same action as a call failure, so the two cases can't be told apart downstream.
     */
    override fun showErrorMessage(message: String) = onError.invoke()
}
