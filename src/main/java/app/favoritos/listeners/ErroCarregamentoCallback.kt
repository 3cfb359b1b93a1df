/*
 * Error callback for the bank-list load: shows a long toast with a fixed message and ignores the
 * exception's contents.
 */
package app.favoritos.listeners

import android.widget.Toast
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity

class ErroCarregamentoCallback(private val activity: CadastroContaFavoritoActivity) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        Toast.makeText(activity, "Não foi possível carregar os dados.", Toast.LENGTH_LONG).show()
    }
}
