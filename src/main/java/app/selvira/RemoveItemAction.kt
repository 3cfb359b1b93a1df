/*
 * Removes the favourite from the list before notifying, so the adapter count matches the data.
 */
package app.selvira

class RemoveItemAction(private val adapter: FavoriteRechargeAdapter, private val position: Int): Function0<Unit> {

    override fun invoke() {
        this.adapter.mListaFavoritos.removeAt(this.position)
        this.adapter.notifyItemRemoved(this.position)
    }

}
