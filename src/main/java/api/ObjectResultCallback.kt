/*
 * Adapts an untyped reply to two actions: both failure paths run the base handling and then the
 * error action, and any result object goes to the success action unchanged.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import app.listeners2.NoOpUnitAction
import app.listeners2.OpenNewPasswordCallback

class ObjectResultCallback(
    context: AppCompatActivity,
    private val onError: NoOpUnitAction,
    private val onSuccess: OpenNewPasswordCallback
) : ResponseCallback<Any>(context, true, "Carregando...") {
    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        onError.invoke()
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onError.invoke()
    }

    override fun onSuccess(result: Any) {
        onSuccess.invoke(result)
    }
}
