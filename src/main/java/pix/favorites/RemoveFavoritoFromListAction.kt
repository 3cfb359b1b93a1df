/*
 * Removes the favorite whose sequencial matches the model from the adapter's favorito lists. It
 * then either finishes the activity with RESULT_OK when no rows remain, or notifies the adapter of
 * the removed row.
 */
package pix.favorites

import android.app.Activity
import br.com.altelio.contadigital.model.response.FavoritosPixBaseModel

internal class RemoveFavoritoFromListAction(
    private val adapter: PixFavoritosAdapter,
    private val model: FavoritosPixBaseModel,
) : Function0<Unit> {

    override fun invoke() {
        // Throws if the model has no sequencial; contas and chaves must also be non-null below.
        val targetId = model.sequencial!!
        val self = adapter
        val lists = self.favorito
        var removedIndex = -1
        val contaLast = self.favorito.contas!!.lastIndex
        // Accounts come first in the adapter, keys follow them
        run {
            for (index in 0..contaLast) {
                if (lists.contas!![index].sequencial?.equals(targetId) == true) {
                    self.favorito.contas!!.removeAt(index)
                    removedIndex = index
                    return@run
                }
            }
            val chavePixLast = self.favorito.chaves!!.lastIndex
            if (chavePixLast >= 0) {
                for (index in 0..chavePixLast) {
                    if (lists.chaves!![index].sequencial?.equals(targetId) == true) {
                        self.favorito.chaves!!.removeAt(index)
                        // Key rows follow all account rows, so with 3 accounts, key index 1 is
                        // adapter row 4; no account was removed on this path, so contas size is
                        // unchanged.
                        removedIndex = index + self.favorito.contas!!.size
                        return@run
                    }
                }
                removedIndex = -1
            } else {
                removedIndex = -1
            }
        }
        // itemCount is read after the removal, so removing the last favorite finishes the activity
        // instead of notifying.
        if (self.itemCount == 0) {
            self.activity.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            if (removedIndex != -1) {
                self.notifyItemRemoved(removedIndex)
            }
        }
    }
}
