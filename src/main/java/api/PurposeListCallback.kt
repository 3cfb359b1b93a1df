/*
 * Delivers the list of purposes to successHandler. On an error message or a call failure the base
 * class handles it first, and then errorHandler receives an Exception carrying that message.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.PropositoModel

class PurposeListCallback(
    private val successHandler: (response: ArrayList<PropositoModel>) -> Unit,
  private val errorHandler: (error: Exception) -> Unit,
  context: AppCompatActivity
): ResponseCallback<ArrayList<PropositoModel>>(context, false, "Carregando...") {

  override fun onSuccess(response: ArrayList<PropositoModel>) {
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
