/*
 * Runs when the user confirms deleting a trusted entry. It builds a delete request from the entry
 * at the given position and serializes it with Gson. It then opens the password activity, passing
 * the request plus the favourite-type and trusted-type markers as extras. The position must be a
 * valid index into adapter.items, so a -1 from findPosition throws here.
 */
package app.pix.trusted

import android.content.Intent
import br.com.altelio.contadigital.enums.TipoConfiaveisEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.model.request.ConfiaveisPiXDeleteRequestModel
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity
import com.google.gson.Gson

internal class DeleteFavoredAction(private val adapter: TrustedAccountsAdapter, private val position: Int) : () -> Unit {
    override fun invoke() {
        val req = ConfiaveisPiXDeleteRequestModel().also {
            it.setSequential(adapter.items[position].sequential)

            // A Pix key takes precedence over a bank account. If the entry has neither a key nor
            // an account number, no trusted type is set on the request.
            if(adapter.items[position].pixKey?.key != null) {
                it.setTrustedType(TipoConfiaveisEnum.CAD_PIXKEY.value)
            } else if(adapter.items[position].bankAccount != null && adapter.items[position].bankAccount!!.accountNumber != null){
                it.setTrustedType(TipoConfiaveisEnum.CAD_BANKACCOUNT.value)
            }
        }
        adapter.context.let {
            val intent = Intent(it, PixConfiaveisCadastrarSenhaActivity::class.java)
            intent.putExtra("chaveConfiaveis", Gson().toJson(req))
            intent.putExtra("tipoFavorito", TipoFavoritoEnum.CONFIAVEL)
            intent.putExtra("tipoConfiavel", TipoConfiaveisEnum.DELETE)

            it.startActivity(intent)
        }
    }
}
