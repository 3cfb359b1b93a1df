/*
 * Handles a Pix payment response by launching the receipt activity and finishing the password
 * activity along with its same-affinity task stack. The extras "comprovante" and "pagamento" carry
 * the response and the activity's pagamento serialized with Gson.
 */
package app.pix.listeners

import android.content.Intent
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComprovanteActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity
import com.google.gson.Gson

class PixReceiptHandlerAlt(
    private val activity: PixTransferirSenhaActivity
) : (PixPagamentoResponseModel) -> Unit {
    override fun invoke(response: PixPagamentoResponseModel) {
        val intent = Intent(activity, PixTransferirComprovanteActivity::class.java)
        intent.putExtra("comprovante", Gson().toJson(response))
        intent.putExtra("pagamento", Gson().toJson(activity.pagamento))
        // The extras are filled before addFavorite runs, so the receipt sees pagamento as it was
        // before.
        if (activity.pagamento.isFavorita) {
            activity.addFavorite()
        }
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
