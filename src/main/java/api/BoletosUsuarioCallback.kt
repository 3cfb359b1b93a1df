package api

import br.com.altelio.contadigital.model.response.BoletosUsuarioResponseModel
import api.client.ResponseCallback
import app.pinentry.BaseActivity

/**
 * Both error paths call onError with no argument, after the base message. Success hands the body
 * to onResponse.
 */
internal class BoletosUsuarioCallback(
  private val onResponse: (BoletosUsuarioResponseModel?) -> Unit,
  private val onError: () -> Unit,
  activity: BaseActivity
) : ResponseCallback<BoletosUsuarioResponseModel>(
  activity,
  true,
  "Carregando..."
) {
  public override fun showErrorMessage(s: String) {
    super.showErrorMessage(s)
    onError.invoke()
  }

  public override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    onError.invoke()
  }

  public override fun onSuccess(o: BoletosUsuarioResponseModel) {
    onResponse.invoke(o)
  }
}
