/*
 * Picks the next screen from the contract list: a non-empty list opens ContratosActivity with the
 * list as JSON under the listaContratos extra, while null or an empty list opens
 * ContratosSemContratoActivity.
 */
package app.home2

import android.content.Intent
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.response.ContratoResponseModel
import br.com.altelio.contadigital.ui.contratos.ContratosActivity
import br.com.altelio.contadigital.ui.contratos.ContratosSemContratoActivity
import com.google.gson.Gson

internal class ContractsResultHandler(private val context: BaseActivity) : (List<ContratoResponseModel>?) -> Unit
{
    override fun invoke(arg: List<ContratoResponseModel>?) {
        if (arg != null) {
            if (arg.isNotEmpty()) {
                Intent(context, ContratosActivity::class.java).also { intent ->
                    intent.putExtra("listaContratos", Gson().toJson(arg))
                    context.startActivity(intent)
                }
                return
            }
        }
        context.startActivity(Intent(context, ContratosSemContratoActivity::class.java))
    }
}
