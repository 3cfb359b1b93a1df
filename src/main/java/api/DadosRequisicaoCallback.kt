/*
 * A successful DadosRequisicaoResponseModel body goes straight to onSuccess with no cast. When a
 * request fails, onSuccess is simply never invoked and the caller gets no other signal.
 */
package api

import br.com.altelio.contadigital.model.response.DadosRequisicaoResponseModel
import api.client.ResponseCallback
import app.pinentry.BaseActivity

/**
 * There is no error handler here: both error paths show the base message.
 */
internal class DadosRequisicaoCallback(
  private val onSuccess: (DadosRequisicaoResponseModel) -> Unit,
  activity: BaseActivity
) : ResponseCallback<DadosRequisicaoResponseModel>(
  activity,
  true,
  "Carregando..."
) {
  public override fun showErrorMessage(s: String) {
    super.showErrorMessage(s)
  }

  public override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
  }

  public override fun onSuccess(o: DadosRequisicaoResponseModel) {
    onSuccess.invoke(o)
  }
}
