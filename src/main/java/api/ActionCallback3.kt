/*
 * Callback for calls with no expected body that shows "Carregando..." while loading, sends a
 * failure message to errorHandler, and runs emptyBodyHandler when the answer has no body.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import pix.trusted.PasswordResultHandler
import pix.trusted.SenhaSuccessDialog

class ActionCallback3(
    context: AppCompatActivity,
    private val emptyBodyHandler: SenhaSuccessDialog,
    private val errorHandler: PasswordResultHandler
) : ResponseCallback<Void?>(context, true, "Carregando...") {

    override fun showCallFailureDialog(message: String) {
        errorHandler(message)
    }

    override fun onEmptyBody() {
        emptyBodyHandler()
    }
}
