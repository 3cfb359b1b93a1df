/*
 * Hands a card configuration to the success handler. On an error message or a call failure,
 * ResponseCallback handles the message first, and then onError receives it wrapped in an
 * Exception.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.CardConfigurationResponseModel

class CardConfigCallback(private val onSuccess: (CardConfigurationResponseModel) -> Unit, private val onError: (Exception) -> Unit, context: AppCompatActivity) : ResponseCallback<CardConfigurationResponseModel>(context, true, "Carregando...") {

    override fun onSuccess(body: CardConfigurationResponseModel) {
        this.onSuccess.invoke(body)
    }

    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        // onError gets the same text as the Exception's message.
        this.onError(Exception(message))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        this.onError(Exception(message))
    }
}
