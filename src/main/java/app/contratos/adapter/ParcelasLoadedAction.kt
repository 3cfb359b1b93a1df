/*
 * Handles a loaded installment list for the contract at one row. It opens ContratoParcelasActivity
 * with that contract and the list, both serialized to JSON by Gson.
 */
package app.contratos.adapter

import android.content.Intent
import br.com.altelio.contadigital.model.response.ContratoItemResponseModel
import br.com.altelio.contadigital.ui.contratos.ContratoParcelasActivity
import com.google.gson.Gson

internal class ParcelasLoadedAction(
    val adapter: ContratosAdapter,
    val position: Int
) :
    Function1<List<ContratoItemResponseModel?>?, Unit> {
    override fun invoke(value: List<ContratoItemResponseModel?>?) {
        // A null list ends here without starting the activity.
        val parcelas = value ?: return
        with(Intent(adapter.mContexto, ContratoParcelasActivity::class.java)) {
            val gsonParcelas = Gson()
            // The contract is read by the position captured when this action was built.
            putExtra("contrato", gsonParcelas.toJson(adapter.contratos[position]))
            putExtra("listaParcelas", gsonParcelas.toJson(parcelas))
            adapter.mContexto.startActivity(this)
        }
    }
}
