package app.favoritos.listeners

import br.com.altelio.contadigital.model.response.FavoritosBaseResponseModel
import br.com.altelio.contadigital.model.response.FavoritosResponseModel
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity

/**
 * Recebe a lista de favoritos, guarda em `favoritos`
 * e chama `populateFavoritos()` para atualizar a UI.
 */
class MeusFavoritosListResultHandler(
    val activity: MeusFavoritosActivity
) : (ArrayList<FavoritosResponseModel>) -> Unit {
    /**
     * favoritos is assigned first so that populateFavoritos runs after the new list is in place.
     */
    override fun invoke(lista: ArrayList<FavoritosResponseModel>) {
        @Suppress("UNCHECKED_CAST")
        activity.favoritos = lista as ArrayList<FavoritosBaseResponseModel>
        MeusFavoritosActivity.populateFavoritos(activity)
    }
}
