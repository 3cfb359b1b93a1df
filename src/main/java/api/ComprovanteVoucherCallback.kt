/*
 * Delivers a voucher receipt response, with isLoading forwarded as the base class flag the caller
 * chose. A successful body is cast to ComprovanteVoucherModel. Server messages, call failures and
 * transport failures from onFailure all reach onError as Exceptions after the base handling.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.ComprovanteVoucherModel
import api.client.ResponseCallback
import retrofit2.Call

internal class ComprovanteVoucherCallback(
  isLoading: Boolean,
  private val onSuccess: (ComprovanteVoucherModel) -> Unit,
  private val onError: (Exception) -> Unit,
  activity: AppCompatActivity
) : ResponseCallback<Any>(
  activity,
  isLoading,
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
    onSuccess.invoke(o as ComprovanteVoucherModel)
  }

  public override fun onFailure(call: Call<Any>, e: Throwable) {
    super.onFailure(call, e)
    onError.invoke(Exception(e))
  }
}
