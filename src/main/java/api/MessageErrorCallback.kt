/*
 * Callback for replies with no body: an empty body triggers onRetry, and a call failure passes its
 * message to onErrorMessage instead of the base dialog.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

class MessageErrorCallback(
    activity: AppCompatActivity,
    private val onRetry: () -> Any,
    private val onErrorMessage: (errorMessage: String) -> Any,
) : ResponseCallback<Void>(activity, true, "Carregando...") {

    override fun onEmptyBody() {
        onRetry()
    }

    override fun showCallFailureDialog(messageError: String) {
        onErrorMessage.invoke(messageError)
    }
}
