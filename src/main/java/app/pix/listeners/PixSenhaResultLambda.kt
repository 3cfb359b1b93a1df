/*
 * Receives the payment response after the password step and builds the receipt screen intent with
 * the response and the payment as JSON. For a favourite payment the intent goes to saveFavorite,
 * which is left to start it. Otherwise the receipt opens, and finishAffinity closes this activity
 * and the ones beneath it that share its affinity.
 */
package app.pix.listeners

import android.content.Intent
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import com.google.gson.Gson

class PixSenhaResultLambda(
        private val activity: PixTransferirSenhaActivity

): (PixPagamentoResponseModel?) -> Unit {
    override fun invoke(response: PixPagamentoResponseModel?) {
        val intent = Intent(activity, PixTransferirComprovanteActivity::class.java).apply {
            putExtra("comprovante", Gson().toJson(response))
            putExtra("pagamento", Gson().toJson(activity.pagamento))
        }

        if (activity.pagamento.favorita) {
            PixTransferirSenhaActivity.saveFavorite(intent, activity)
        } else {
            activity.startActivity(intent)
            activity.finishAffinity()
        }
    }
}
