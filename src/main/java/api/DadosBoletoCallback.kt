package api

import br.com.altelio.contadigital.model.response.DadosBoletoResponseModel
import api.client.ResponseCallback
import app.pinentry.BaseActivity

/**
 * Server messages and call-failure messages reach onError wrapped in Exceptions, after the base
 * class has shown them. Success hands the body on.
 */
internal class DadosBoletoCallback(
  private val onSuccess: (DadosBoletoResponseModel) -> Unit,
  private val onError: (Exception) -> Unit,
  activity: BaseActivity
) : ResponseCallback<DadosBoletoResponseModel>(
  activity,
  true,
  "Carregando..."
) {
  public override fun showErrorMessage(s: String) {
    super.showErrorMessage(s)
    onError.invoke(Exception(s))
  }

  public override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    onError.invoke(Exception(message))
  }

  public override fun onSuccess(o: DadosBoletoResponseModel) {
    onSuccess.invoke(o)
  }
}
