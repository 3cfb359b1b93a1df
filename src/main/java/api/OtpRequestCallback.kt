package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import br.com.altelio.contadigital.model.response.LoanSendOTPResponseModel

/**
 * Callback of the loan's SMS code request: the sent code's id and phone go to onSent.
 */
class OtpRequestCallback(
    private val onSent: (LoanSendOTPResponseModel) -> Unit,
    context: AppCompatActivity
) : ResponseCallback<LoanSendOTPResponseModel>(context, true, "Carregando...") {

    override fun onSuccess(body: LoanSendOTPResponseModel) {
        onSent(body)
    }
}
