/*
 * Passes the lead returned by the server to successHandler. On an error message or a call failure
 * the base class handles it first, and then errorHandler gets an Exception with that message.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.LeadModel

class LeadCallback(
  private val successHandler: (response: LeadModel) -> Unit,
  private val errorHandler: (error: Exception) -> Unit,
  context: AppCompatActivity
): ResponseCallback<LeadModel>(context, true, "Carregando...") {

  override fun onSuccess(response: LeadModel) {
      successHandler(response)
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
