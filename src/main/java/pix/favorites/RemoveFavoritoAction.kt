/*
 * Removes the stored position from the adapter's list and notifies RecyclerView, then reports the
 * item and whether the list is now empty.
 */
package pix.favorites

import br.com.altelio.contadigital.model.response.FavoritosResponseModel

class RemoveFavoritoAction(
    private val adapter: FavoritosAdapter,
    private val position: Int,
    private val item: FavoritosResponseModel
)  : () -> Unit {

    override fun invoke() {
        adapter.lista.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.onDelete(item, adapter.lista.size == 0)
    }
}
