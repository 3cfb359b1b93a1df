/*
 * Opens TransferenciaValorActivity from the adapter's activity, passing the prepared
 * TransferenciaResponseModel as JSON in the "modelo" extra; TransferFavoritoResult hands it over
 * through access control.
 */
package pix.favorites

import android.content.Intent
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaValorActivity
import com.google.gson.Gson

class LaunchTransferValorAction(
    private val adapter: FavoritosAdapter,
    private val model: TransferenciaResponseModel
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(adapter.context, TransferenciaValorActivity::class.java)
        intent.putExtra("modelo", Gson().toJson(model))
        adapter.context.startActivity(intent)
    }
}
