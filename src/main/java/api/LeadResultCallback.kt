/*
 * Typed on Any, so the body is cast to LeadModel before it reaches successHandler. Errors go
 * through the base class first and then to errorHandler as an Exception carrying the message.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.LeadModel

class LeadResultCallback(
    private val successHandler: (response: LeadModel) -> Unit,
    private val errorHandler: (error: Exception) -> Unit,
    context: AppCompatActivity
): ResponseCallback<Any>(context, true, "Carregando...") {

    override fun onSuccess(response: Any) {
        // The as cast throws ClassCastException if the body is not a LeadModel.
        successHandler(response as LeadModel)
    }

    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        errorHandler.invoke(Exception(message))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        errorHandler.invoke(Exception(message))
    }

}
