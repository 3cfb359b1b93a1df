/*
 * Receives the loaded contract list and picks one of two screens: a null or empty list opens the
 * no-contract screen, and any other list opens the contract screen.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.model.response.ContratoResponseModel
import br.com.altelio.contadigital.ui.contratos.ContratosActivity
import br.com.altelio.contadigital.ui.contratos.ContratosSemContratoActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import com.google.gson.Gson

class ContratosResultHandler(
    private val activity: HomeLogadoActivity
) : (List<ContratoResponseModel>?) -> Unit {
    override fun invoke(contratos: List<ContratoResponseModel>?) {
        if (contratos.isNullOrEmpty()) {
            activity.startActivity(
                Intent(activity, ContratosSemContratoActivity::class.java)
            )
        } else {
            val intent = Intent(activity, ContratosActivity::class.java)
            // The list travels as a JSON string under "listaContratos", so the receiving screen
            // must parse it back into a matching model.
            intent.putExtra("listaContratos", Gson().toJson(contratos))
            activity.startActivity(intent)
        }
    }
}
