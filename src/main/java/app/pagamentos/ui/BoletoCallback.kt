package app.pagamentos.ui

import android.content.Intent
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso1Activity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import com.google.gson.Gson

/**
 * Opens the boleto form (step 2) with the boleto found for the typed or scanned code as JSON under
 * "boleto".
 */
internal class BoletoCallback(private val activity: PagamentosPasso1Activity) : (BoletoModel) -> Unit {
    override fun invoke(boleto: BoletoModel) {
        val intent = Intent(activity, PagamentosPasso2Activity::class.java)
        intent.putExtra("boleto", Gson().toJson(boleto))
        activity.startActivity(intent)
    }
}
