/*
 * This callback is typed on BoletoPdfResponseModel, so the body reaches OpenBoletoPdfCallback
 * without a cast. Server messages and call failures are both handled by the base class first, then
 * trigger ShowErrorToastCallback with no argument, so that handler never sees the message text.
 */
package api

import br.com.altelio.contadigital.model.response.BoletoPdfResponseModel
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaComprovanteActivity.OpenBoletoPdfCallback
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaComprovanteActivity.ShowErrorToastCallback
import api.client.ResponseCallback
import app.pinentry.BaseActivity

internal class BoletoPdfCallback(
  private val onSuccess: OpenBoletoPdfCallback,
  private val onError: ShowErrorToastCallback,
  activity: BaseActivity
) : ResponseCallback<BoletoPdfResponseModel>(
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

  public override fun onSuccess(o: BoletoPdfResponseModel) {
    onSuccess.invoke(o)
  }
}
