/*
 * Ties an EsqueciSenhaResponseModel call to two callbacks. After the base failure dialog or error
 * message, onErrorAction runs with no arguments, and a parsed response goes to onSuccess.
 */
package api

import api.client.ResponseCallback
import androidx.appcompat.app.AppCompatActivity
import app.listeners2.Questionario1DelayedCallback
import app.listeners2.Questionario1ResultCallback
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel

class EsqueciSenhaCallback(activity: AppCompatActivity, val onErrorAction: Questionario1DelayedCallback, val onSuccess: Questionario1ResultCallback) : ResponseCallback<EsqueciSenhaResponseModel>(activity, true, "Carregando...") {

  override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    onErrorAction.invoke()
  }

  override fun showErrorMessage(message: String) {
    super.showErrorMessage(message)
    onErrorAction.invoke()
  }

  override fun onSuccess(result: EsqueciSenhaResponseModel) {
    // onSuccess here is the constructor property, not this overriding method, so the call does not
    // recurse.
    onSuccess.invoke(result as EsqueciSenhaResponseModel)
  }
}
