/*
 * Behaves like ChargeFeeCallback except that it passes true as the base constructor's second flag.
 * Success bodies go to onSuccess, and both error messages and call failures reach onException as
 * Exceptions after the base handling.
 */
package api

import api.client.ResponseCallback
import app.pinentry.BaseActivity

class ExceptionForwardingCallback(
    private val onSuccess: (msg: String) -> Unit,
    private val onException: (exception: Exception) -> Unit,
    activity: BaseActivity
) : ResponseCallback<String>(activity, true, "Carregando...") {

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
