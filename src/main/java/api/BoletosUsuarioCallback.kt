package api

import br.com.altelio.contadigital.model.response.BoletosUsuarioResponseModel
import api.client.ResponseCallback
import app.pinentry.BaseActivity

/**
 * Both error paths call onError with no argument, after the base message. Success casts the body
 * to BoletosUsuarioResponseModel.
 */
internal class BoletosUsuarioCallback(
  private val onSuccess: LeadListener,
  private val onError: ErrorFunction,
  activity: BaseActivity
) : ResponseCallback<Any>(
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

  public override fun onSuccess(o: Any) {
    onSuccess.invoke(o as BoletosUsuarioResponseModel)
  }
}
