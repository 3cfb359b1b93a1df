package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

/**
 * The forgotten password's new value was accepted: onSuccess runs; failures get the base dialogs.
 */
class FinalizaProcessoCallback(
    private val onSuccess: () -> Unit,
    activity: AppCompatActivity
) : ResponseCallback<Any>(activity, true, "Carregando...") {

    override fun onSuccess(result: Any) {
        onSuccess.invoke()
    }
}
