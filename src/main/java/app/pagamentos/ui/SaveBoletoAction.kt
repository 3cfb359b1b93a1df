/*
 * Acts as the success callback that copies the returned final value into activity.mBoleto. It then
 * sends the whole boleto as JSON under "boleto" to PagamentosPasso3Activity, with no transition
 * animation.
 */
package app.pagamentos.ui

import android.content.Intent
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso3Activity
import com.google.gson.Gson

internal class SaveBoletoAction(
    private val activity: PagamentosPasso2Activity,
    private val boleto: BoletoModel
) : Function1<BoletoModel, Unit> {
    override fun invoke(boleto: BoletoModel) {
        activity.mBoleto.final_value = boleto.final_value
        // The description comes from the constructor's boleto, not from the callback argument of
        // the same name.
        activity.mBoleto.payment_description = this.boleto.payment_description

        val intent = Intent(activity, PagamentosPasso3Activity::class.java)
        intent.putExtra("boleto", Gson().toJson(activity.mBoleto))
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }
}
