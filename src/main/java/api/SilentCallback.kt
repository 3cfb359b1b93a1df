/*
 * Callback that overrides success, error message, call failure and transport failure with no-ops.
 * It passes false as the base constructor's second flag.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import retrofit2.Call

class SilentCallback(
    activity: AppCompatActivity
) : ResponseCallback<Any>(activity, false, "Carregando...") {

    override fun onSuccess(response: Any) {
        // do nothing
    }

    override fun showCallFailureDialog(message: String) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // do nothing 
    }


}
