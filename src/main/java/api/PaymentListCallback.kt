/*
 * Callback for payment-list requests: a parsed list goes to resultHandler, while a call failure
 * only runs doneAction and, because super is not called, skips the default failure handling.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.PagamentoResponseModel

class PaymentListCallback(
    context: AppCompatActivity,
    private val doneAction: () -> Unit,
    private val resultHandler: (List<PagamentoResponseModel>?) -> Unit
) : ResponseCallback<List<PagamentoResponseModel>>(context, true, "Carregando...") {

    override fun showCallFailureDialog(message: String) {
        doneAction()
    }

    override fun onSuccess(response: List<PagamentoResponseModel>) {
        resultHandler(response)
    }
}
