package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.PixChaveResponseModel

/**
 * Hands the account's Pix key list to onLoaded. A refused or failed call shows the base message
 * first, then runs onError.
 */
class ChavesPixCallback(
    context: AppCompatActivity,
    private val onError: () -> Unit,
    private val onLoaded: (ArrayList<PixChaveResponseModel>) -> Unit
) : ResponseCallback<ArrayList<PixChaveResponseModel>>(context, true, "Carregando...") {

    override fun onSuccess(body: ArrayList<PixChaveResponseModel>) {
        onLoaded(body)
    }

    override fun showErrorMessage(mensagem: String) {
        super.showErrorMessage(mensagem)
        onError()
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)
        onError()
    }
}
