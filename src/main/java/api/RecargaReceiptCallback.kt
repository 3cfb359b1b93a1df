/*
 * Passes the recharge receipt to onReceipt, or null after the base failure dialog, so the caller
 * handles both outcomes through one callback. Other error paths keep the base behaviour.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.RecargaComprovanteResponseModel

class RecargaReceiptCallback(
    private val onReceipt: (RecargaComprovanteResponseModel?) -> Any?,
    activity: AppCompatActivity
) : ResponseCallback<RecargaComprovanteResponseModel>(activity, true, "Carregando...") {

    override fun onSuccess(response: RecargaComprovanteResponseModel) {
        onReceipt(response)
    }

    override fun showCallFailureDialog(message: String) {
        super.showCallFailureDialog(message)

        onReceipt(null)
    }
}
