package app.favoritos.listeners

import android.view.View
import android.widget.TextView
import br.com.altelio.contadigital.model.response.FavoritosResponseModel
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity

/**
 * Remove o item excluído da lista `items` e, quando
 * `booleanValue` é verdadeiro, torna visível o `contentB`
 * do binding da tela.
 */
class MeusFavoritosItemRemovedHandler(
    val activity: MeusFavoritosActivity,
    val items: ArrayList<FavoritosResponseModel>
) : (FavoritosResponseModel, Boolean) -> Unit {
    /**
     * A match needs id, agency and numeroConta all equal. Only the first match is removed, and
     * break stops the scan right after removeAt shifts the indices.
     */
    override fun invoke(itemExcluido: FavoritosResponseModel, booleanValue: Boolean) {
        val size = activity.favoritos.size
        for (i in 0 until size) {
            if (items[i].id == itemExcluido.id
                && items[i].agency == itemExcluido.agency
                && items[i].numeroConta == itemExcluido.numeroConta) {
                items.removeAt(i)
                break
            }
        }
        // The removal above happens either way. Only a true booleanValue makes contentB visible.
        if (booleanValue) {
            (activity.binding.contentB as TextView).visibility = View.VISIBLE
        }
    }
}
