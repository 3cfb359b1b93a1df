/*
 * A call failure skips the base class handling and only runs the StatementClearHandler. Server
 * messages are left wholly to the base class and never reach that handler. A successful list goes
 * to StatementListHandler as is.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import api.client.ResponseCallback
import app.pix.statement.StatementClearHandler
import app.pix.statement.StatementListHandler

internal class PixStatementCallback(
  activity: AppCompatActivity,
  private val onError: StatementClearHandler,
  private val onSuccess: StatementListHandler
) : ResponseCallback<ArrayList<ExtratoPixResponseModel>>(
  activity,
  true,
  "Carregando..."
) {
  public override fun showCallFailureDialog(message: String) {
    onError.invoke()
  }

  public override fun onSuccess(o: ArrayList<ExtratoPixResponseModel>) {
    onSuccess.invoke(o)
  }
}
