/*
 * Hands the Pix limits response to onLimits. After the base class handles a failure dialog or a
 * transport failure, onFailedCallback runs so the caller can react.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.PixLimitsResponseModel
import retrofit2.Call

class PixLimitsCallback(
    activity: AppCompatActivity,
    private val onFailedCallback: () -> Any,
    private val onLimits: (PixLimitsResponseModel) -> Any
) : ResponseCallback<PixLimitsResponseModel>(activity, true, "Carregando...") {

    override fun onSuccess(response: PixLimitsResponseModel) {
        onLimits(response)
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onFailedCallback()
    }

    /**
     * Transport-level failures arrive here instead of through showCallFailureDialog.
     */
    override fun onFailure(call: Call<PixLimitsResponseModel>, t: Throwable) {
        super.onFailure(call, t)
        onFailedCallback()
    }
}
