/*
 * Adapts ResponseCallback to the tariff handlers. A TarifaResponseModel goes to onSuccess. After
 * the base handling runs, error messages, failure dialogs and call failures each reach errorAction
 * as an Exception.
 */
package api

import api.client.ResponseCallback
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.TarifaResponseModel
import retrofit2.Call
import tarifas.callbacks.TarifasErrorHandler
import tarifas.callbacks.TarifasResultHandler

class TarifaCallback(val onSuccess: TarifasResultHandler, val errorAction: TarifasErrorHandler, activity: AppCompatActivity) : ResponseCallback<TarifaResponseModel>(activity, true, "Carregando...") {

  override fun showErrorMessage(message: String) {
    super.showErrorMessage(message)
    errorAction.invoke(Exception(message))
  }

  override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    errorAction.invoke(Exception(message))
  }

  override fun onSuccess(result: TarifaResponseModel) {
    onSuccess.invoke(result)
  }

  override fun onFailure(call: Call<TarifaResponseModel>, t: Throwable) {
    super.onFailure(call, t)
    // Passes the Throwable as the Exception's cause, while the two message paths above wrap only
    // the text.
    errorAction.invoke(Exception(t))
  }
}
