package api

import br.com.altelio.contadigital.model.response.DadosRequisicaoResponseModel
import api.client.ResponseCallback
import app.pinentry.BaseActivity

/**
 * There is no error handler here. After the base message is shown, both error paths throw
 * IllegalStateException carrying the text.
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
    throw IllegalStateException(s.toString())
  }

  public override fun showCallFailureDialog(message: String) {
    super.showCallFailureDialog(message)
    throw IllegalStateException(message.toString())
  }

  public override fun onSuccess(o: DadosRequisicaoResponseModel) {
    onSuccess.invoke(o)
  }
}
