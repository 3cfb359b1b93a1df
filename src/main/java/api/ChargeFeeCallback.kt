/*
 * Callback for string results that passes the body to onSuccess. On an error message or a call
 * failure, the base class reacts first and then the message is wrapped in an Exception for
 * onException. It passes false as the base constructor's second flag.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity

class ChargeFeeCallback(
    private val onSuccess: (String) -> Unit,
    private val onException: (exception: Exception) -> Unit,
    activity: BaseActivity
) : ResponseCallback<String>(activity, false, "Carregando...") {

    override fun onSuccess(response: String) = this.onSuccess.invoke(response)

    override fun showErrorMessage(errorMessage: String) {
        super.showErrorMessage(errorMessage)
        onException(Exception(errorMessage))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onException(Exception(message))
    }
}
