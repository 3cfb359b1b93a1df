/*
 * Forwards the card configuration response to successHandler. On both error paths the base class
 * reports the message first, and then errorHandler gets the same text wrapped in an Exception.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.CardConfigurationResponseModel

class CardConfigurationCallback(
    private val successHandler: (response: CardConfigurationResponseModel) -> Unit,
    private val errorHandler: (error: Exception) -> Unit,
    context: AppCompatActivity
): ResponseCallback<CardConfigurationResponseModel>(context, true, "Carregando...") {

    override fun onSuccess(response: CardConfigurationResponseModel) {
        successHandler(response)
    }

    /**
     * The base handling runs before errorHandler, and the Exception it gets holds only the message
     * text, with no cause.
     */
    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        errorHandler.invoke(Exception(message))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        errorHandler.invoke(Exception(message))
    }

}
