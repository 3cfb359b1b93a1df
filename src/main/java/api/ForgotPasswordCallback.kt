/*
 * Forwards a forgot-password reply to the given lambdas; on either failure path the base handling
 * runs first and then onError, which gets no message.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel

class ForgotPasswordCallback(
    private val onSuccess: (result: EsqueciSenhaResponseModel) -> Unit,
    private val onError: () -> Unit,
    context: AppCompatActivity
) : ResponseCallback<EsqueciSenhaResponseModel>(context, true, "Carregando...") {

    /**
     * Super runs first, so the base class handles the message before the caller is told; removing
     * that call leaves only onError.
     */
    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        onError.invoke()
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onError.invoke()
    }

    override fun onSuccess(result: EsqueciSenhaResponseModel) {
        onSuccess.invoke(result)
    }
}
