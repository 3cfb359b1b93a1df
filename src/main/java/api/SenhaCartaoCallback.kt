package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

/**
 * Callback of the card's first-password registration. Errors get the base dialogs; success goes
 * to successHandler.
 */
class SenhaCartaoCallback(
    private val successHandler: (Any) -> Unit,
    context: AppCompatActivity
) : ResponseCallback<Any>(context, true, "Carregando...") {

    override fun onSuccess(body: Any) {
        successHandler(body)
    }
}
