package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

/**
 * Hands a successful answer to [onResult]; errors take ResponseCallback's dialogs, behind the
 * loading indicator.
 */
class ApiCallback<T>(private val onResult: (T) -> Unit, activity: AppCompatActivity) :
    ResponseCallback<T>(activity, true, "Carregando...") {
    override fun onSuccess(body: T) {
        onResult(body)
    }
}
