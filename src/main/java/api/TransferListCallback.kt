package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import br.com.altelio.contadigital.ui.PTRCalendario.TransferenciaDoneAction
import br.com.altelio.contadigital.ui.PTRCalendario.TransferenciaResultHandler

/**
 * Only call failures reach onError, and they skip base handling. Server error messages get base
 * handling only and never reach onError.
 */
class TransferListCallback(
    private val onSuccess: TransferenciaResultHandler,
    private val onError: TransferenciaDoneAction,
    context: BaseActivity
) : ResponseCallback<ArrayList<TransferenciaResponseModel>>(context, true, "Carregando...") {

    override fun showCallFailureDialog(message: String) = onError.invoke()

    override fun onSuccess(result: ArrayList<TransferenciaResponseModel>) = onSuccess.invoke(result)
}
