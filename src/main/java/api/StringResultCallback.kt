/*
 * Hands a String reply to onSuccess; on an error message or a call failure the base handling runs
 * first, then onError is called with no details.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

class StringResultCallback(
    private val onSuccess: (String) -> Unit,
    private val onError: () -> Unit,
    context: AppCompatActivity,
) : ResponseCallback<String>(context, true, "Carregando...") {

    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        onError.invoke()
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onError.invoke()
    }

    override fun onSuccess(result: String) {
        onSuccess.invoke(result as String)
    }
}
