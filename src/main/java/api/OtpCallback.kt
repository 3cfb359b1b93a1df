package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback

/**
 * Answer of the SMS code request for a new phone: the code's id goes to onSuccess; a refusal or a
 * failed call gets the base dialog and then its message goes to onError.
 */
class OtpCallback(
    private val onError: (String) -> Unit,
    private val onSuccess: (String) -> Unit,
    context: AppCompatActivity
) : ResponseCallback<String>(context, true, "Carregando...") {

    override fun showErrorMessage(mensagem: String) {
        super.showErrorMessage(mensagem)
        onError(mensagem)
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onError(message)
    }

    override fun onSuccess(body: String) {
        onSuccess.invoke(body)
    }
}
