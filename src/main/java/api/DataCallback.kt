/*
 * Adapts ResponseCallback to two lambdas: results go to successAction, and both error paths first
 * run the base handling and then pass the message, wrapped in an Exception, to errorAction.
 */
package api

import api.client.ResponseCallback
import androidx.appcompat.app.AppCompatActivity

class DataCallback(val successAction: (Any) -> Unit, val errorAction: (Exception) -> Unit, activity: AppCompatActivity) : ResponseCallback<Any>(activity, false, "Carregando...") {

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
