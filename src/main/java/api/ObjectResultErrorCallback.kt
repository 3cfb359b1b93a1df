/*
 * Passes an untyped reply on to two callbacks; after the base handling, each failure path wraps
 * its message in a new Exception for the error callback. Unlike most callbacks here it passes
 * false as the base class's second argument.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import app.card.flow.ErrorCallback2
import app.card.flow.ResponseCallback2

class ObjectResultErrorCallback(
    private val onSuccess: ResponseCallback2,
    private val onError: ErrorCallback2,
    context: AppCompatActivity
) : ResponseCallback<Any>(context, false, "Carregando...") {
    override fun showErrorMessage(message: String) {
        super.showErrorMessage(message)
        onError.invoke(Exception(message))
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onError.invoke(Exception(message))
    }

    override fun onSuccess(result: Any) {
        onSuccess.invoke(result)
    }
}
