/*
 * Handles a boleto for one installment row. It rewrites the boleto's dates as dd/MM/yyyy, then
 * opens ContratosBoletoActivity with that row's installment and the boleto, both serialized to
 * JSON by Gson.
 */
package app.contratos.adapter

import android.content.Intent
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.contratos.ContratosBoletoActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

internal class BoletoClickAction(
    val adapter: ContratoParcelasAdapter,
    val position: Int
) :
    Function1<BoletoModel, Unit> {
    override fun invoke(value: BoletoModel) {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd")
        val outputFormatter = SimpleDateFormat("dd/MM/yyyy")
        // apply changes the received model in place, so boletoModel and value are the same object.
        // pay_day takes due_date re-emitted from yyyy-MM-dd as dd/MM/yyyy, and expiration_date is
        // set to today. If due_date is not in yyyy-MM-dd form, parse throws before any activity
        // starts.
        val boletoModel = value.apply {
            pay_day = outputFormatter.format(inputFormatter.parse(value.due_date))
            expiration_date = outputFormatter.format(Date())
        }

        with(Intent(adapter.mContexto, ContratosBoletoActivity::class.java)) {
            with(Gson()) {
                // The installment is read by the position captured when this action was built, not
                // by the row's current position.
                putExtra("itemContrato", toJson(adapter.parcelas[position]))
                putExtra("boleto", toJson(boletoModel))
            }
            adapter.mContexto.startActivity(this)
        }
    }
}
