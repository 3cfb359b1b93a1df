/*
 * Server messages and call failures both run the base handling and then onError with no argument.
 * A success casts the body to PostReportResponseModel. The base flag is fixed to false rather than
 * chosen by the caller.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.PostReportResponseModel
import api.client.ResponseCallback

internal class PostReportCallback(
  activity: AppCompatActivity,
  private val onError: () -> Unit,
  private val onSuccess: (PostReportResponseModel) -> Unit
) : ResponseCallback<Any>(
  activity,
  false,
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
    onSuccess.invoke(o as PostReportResponseModel)
  }
}
