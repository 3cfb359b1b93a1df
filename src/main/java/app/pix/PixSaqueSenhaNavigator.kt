/*
 * Callback for a payment response that opens PixSaqueComprovanteActivity with the response and the
 * senha screen's consulta as Gson JSON. After starting it, this screen and the activities below it
 * in the task are finished.
 */
package app.pix

import android.content.Intent
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueSenha
import com.google.gson.Gson

class PixSaqueSenhaNavigator(private val senha: PixSaqueSenha) : Function1<PixPagamentoResponseModel?, Unit> {
    override fun invoke(p1: PixPagamentoResponseModel?) {
        val intent = Intent(senha, PixSaqueComprovanteActivity::class.java)
        // A null response is not skipped; Gson writes it as the JSON text null.
        intent.putExtra("comprovante", Gson().toJson(p1))
        intent.putExtra("pixSaqueTroco", Gson().toJson(senha.consulta))
        senha.startActivity(intent)
        senha.finishAffinity()
    }
}
