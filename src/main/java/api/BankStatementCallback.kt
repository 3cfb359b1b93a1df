/*
 * Sends a bank statement response to ExtratoLoadCallback and ExtratoErrorHandler. Server messages
 * and call-failure messages arrive as Exceptions holding the text. Transport failures from
 * onFailure arrive as Exceptions wrapping the Throwable, each after the base handling. A success
 * casts the body to ExtratoV3ResponseModel.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.ExtratoV3ResponseModel
import api.client.ResponseCallback
import extrato.ExtratoErrorHandler
import extrato.ExtratoLoadCallback
import retrofit2.Call

internal class BankStatementCallback(
  private val onSuccess: ExtratoLoadCallback,
  private val onError: ExtratoErrorHandler,
  activity: AppCompatActivity
) : ResponseCallback<Any>(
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

  public override fun onSuccess(o: Any) {
    onSuccess.invoke(o as ExtratoV3ResponseModel)
  }

  public override fun onFailure(call: Call<Any>, e: Throwable) {
    super.onFailure(call, e)
    onError.invoke(Exception(e))
  }
}
