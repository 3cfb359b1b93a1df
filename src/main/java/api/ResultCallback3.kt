/*
 * Bridges an untyped reply to Kotlin lambdas: failures get the base handling and then reach
 * onError as an Exception carrying the message, and results go to onSuccess as they are.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

class ResultCallback3(
    private val onSuccess: (Any) -> Unit,
    private val onError: (Exception) -> Unit,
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
