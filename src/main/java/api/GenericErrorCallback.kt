/*
 * Passes the body to successHandler. After the base class handles either kind of error,
 * errorHandler receives an Exception built from the message.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

class GenericErrorCallback(
    private val successHandler: (response: Any) -> Unit,
    private val errorHandler: (error: Any) -> Unit,
    context: AppCompatActivity
) : ResponseCallback<Any>(context, false, "Carregando...") {

    override fun onSuccess(response: Any) {
        successHandler(response)
    }

    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        // Although errorHandler takes Any, both paths pass it an Exception that holds only the
        // message.
        errorHandler.invoke(Exception(message))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        errorHandler.invoke(Exception(message))
    }

}
