/*
 * Callback that takes a Pix payment response, opens the receipt activity with it and closes the
 * password activity's task. The response and the activity's pagamento go along as Gson JSON
 * strings in the extras "comprovante" and "pagamento".
 */
package app.pix.listeners

import android.content.Intent
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import com.google.gson.Gson

class PixReceiptHandler(
    private val activity: PixTransferirSenhaActivity
) : (PixPagamentoResponseModel) -> Unit {
    override fun invoke(response: PixPagamentoResponseModel) {
        val intent = Intent(activity, PixTransferirComprovanteActivity::class.java).apply {
            putExtra("comprovante", Gson().toJson(response))
            putExtra("pagamento", Gson().toJson(activity.pagamento))
        }
        // Both JSON extras are built before this call, so later changes to pagamento do not reach
        // the receipt.
        if (activity.pagamento.isFavorita) {
            activity.addFavorite()
        }
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
