/*
 * Delivers the transfer list to onSuccess, typed as a List. Only call failures reach onError, and
 * they skip the base handling; error messages are left entirely to the base class, so onError is
 * not called for them.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

class TransferListCallback(
    private val onSuccess: (List<TransferenciaResponseModel>) -> Unit,
    private val onError: () -> Unit,
    context: BaseActivity
) : ResponseCallback<ArrayList<TransferenciaResponseModel>>(context, true, "Carregando...") {

    override fun showCallFailureDialog(message: String) = onError.invoke()

    override fun onSuccess(result: ArrayList<TransferenciaResponseModel>) = onSuccess.invoke(result)
}

/**
 * The calendar names the transfers' list callback TransferenciaListCallback.
 */
typealias TransferenciaListCallback = TransferListCallback
