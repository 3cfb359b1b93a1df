/*
 * Handles a call that returns no body. An empty body runs startAction, and a call failure passes
 * only its message text to errorAction. Server error messages keep the base handling, since
 * showErrorMessage is not overridden.
 */
package api

import api.client.ResponseCallback
import androidx.appcompat.app.AppCompatActivity
import pix.trusted.CadastrarSenhaResultCallback
import pix.trusted.ShowCadastrarSenhaDialogAction

internal class SimpleLoadCallback(
  activity: AppCompatActivity,
  val startAction: ShowCadastrarSenhaDialogAction,
  val errorAction: CadastrarSenhaResultCallback
) : ResponseCallback<Void>(activity, true, "Carregando...") {

  // only hands the message on, without the default failure dialog
  override fun showCallFailureDialog(messageError: String) {
    errorAction.invoke(messageError)
  }

  override fun onEmptyBody() {
    startAction.invoke()
  }
}
