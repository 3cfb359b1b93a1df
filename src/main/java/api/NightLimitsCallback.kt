/*
 * Delivers the list of night-time Pix limits to onNightLimits. On a call-failure dialog or a
 * transport failure, the base handling runs first and then onFailedCallback.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.PixNightLimitResponseModel
import retrofit2.Call

class NightLimitsCallback(
    activity: AppCompatActivity,
    private val onFailedCallback: () -> Any,
    private val onNightLimits: (List<PixNightLimitResponseModel>) -> Any
) : ResponseCallback<List<PixNightLimitResponseModel>>(activity, true, "Carregando...") {

    override fun onSuccess(response: List<PixNightLimitResponseModel>) {
        onNightLimits(response)
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onFailedCallback()
    }

    /**
     * Network and conversion failures arrive here rather than through showCallFailureDialog.
     */
    override fun onFailure(call: Call<List<PixNightLimitResponseModel>>, t: Throwable) {
        super.onFailure(call, t)
        onFailedCallback()
    }
}
