/*
 * Passes any response body to successHandler. After the base class handles an error message or a
 * call failure, it calls errorHandler, which receives no details.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

class GenericCallback(
    context: AppCompatActivity,
    private val errorHandler: () -> Unit,
    private val successHandler: (response: Any) -> Unit
) : ResponseCallback<Any>(context, false, "Carregando...") {

    override fun onSuccess(response: Any) {
        successHandler(response)
    }

    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        errorHandler.invoke()
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        errorHandler.invoke()
    }

}
