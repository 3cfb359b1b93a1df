/*
 * Adapts ResponseCallback to a SuccessCallback and an ErrorCallback. Both error paths first run
 * the base handling and then pass the message, wrapped in an Exception, to errorAction; results go
 * to successAction unchanged.
 */
package api

import api.client.ResponseCallback
import androidx.appcompat.app.AppCompatActivity
import app.card.flow.ErrorCallback
import app.card.flow.SuccessCallback

class ResultCallback2(val successAction: SuccessCallback, val errorAction: ErrorCallback, activity: AppCompatActivity) : ResponseCallback<Any>(activity, false, "Carregando...") {

  override fun showErrorMessage(message: String) {
    super.showErrorMessage(message)
    errorAction.invoke(Exception(message))
  }

  override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    errorAction.invoke(Exception(message))
  }

  override fun onSuccess(result: Any) {
    successAction.invoke(result)
  }
}
