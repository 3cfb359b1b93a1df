package pix.favorites

import api.FavoritosPixService
import br.com.altelio.contadigital.model.response.FavoritosPixBaseModel

internal class DeleteFavoritoAction(
    private val adapter: PixFavoritosAdapter,
    private val model: FavoritosPixBaseModel,
) : Function0<Unit> {

    /**
     * The server delete runs first. The local list is changed from the service's callback.
     */
    override fun invoke() {
        val service = FavoritosPixService(adapter.activity)
        val id = model.sequencial!!
        val callback = RemoveFavoritoFromListAction(adapter, model)
        service.deleteFavoritePix(id, callback)
    }
}
