/*
 * Links a request for account data to optional screen handlers. After the base class handles a
 * server message or call failure, onError runs if it was given. A successful body is cast to
 * DadosContaModel for onSuccess.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.DadosContaModel
import api.client.ResponseCallback

internal class AccountDataCallback(
  activity: AppCompatActivity,
  private val onError: (() -> Unit)?,
  private val onSuccess: (DadosContaModel) -> Unit
) : ResponseCallback<Any>(
  activity,
  true,
  "Carregando..."
) {
  public override fun showErrorMessage(s: String) {
    super.showErrorMessage(s)
    onError?.invoke()
  }

  public override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    onError?.invoke()
  }

  public override fun onSuccess(o: Any) {
    onSuccess.invoke(o as DadosContaModel)
  }
}
