package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

/**
 * Answer of a Pix refund: the body is handed to onRefunded. Refusals and failed calls keep the
 * base dialogs.
 */
class DevolucaoCallback(
    private val onRefunded: (Any?) -> Unit,
    activity: AppCompatActivity
) : ResponseCallback<Any>(activity, true, "Carregando...") {

    override fun onSuccess(body: Any) {
        onRefunded(body)
    }
}
