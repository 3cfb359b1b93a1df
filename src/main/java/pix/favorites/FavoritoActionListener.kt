/*
 * Handles clicks on a bank favourite row: action 0 starts a transfer to that favourite, and any
 * other value opens a delete confirmation. Both branches look the item up by value in the adapter,
 * so they see the list as it is at click time.
 */
package pix.favorites

import android.view.View
import api.TransferService
import api.client.DialogFactory
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.response.FavoritosResponseModel

class FavoritoActionListener(
    private val action: Int,
    private val item: FavoritosResponseModel,
    private val adapter: FavoritosAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A favourite that is no longer in the list starts no transfer.
                if (adapter.indexOfFavorito(item) != -1) {
                    TransferService(
                        adapter.context
                    ).startTransfer(
                        TipoTransferenciaEnum.TEC.value,
                        TransferFavoritoResult(item, adapter),
                        ShowTransferErrorToast(adapter)
                    )
                }
            }
            else -> {
                // The index is fixed here and carried into DeleteFavoritoAction, which later
                // removes that position.
                val favIndex = adapter.indexOfFavorito(item)
                val ctx = adapter.context
                DialogFactory.showBottomOptionsWithDefaults(
                    ctx,
                    ctx.getString(R.string.lista_favoritos_excluir_titulo),
                    ctx.getString(R.string.lista_favoritos_excluir_mensagem),
                    ctx.getString(R.string.btnVoltar),
                    NoOpAction,
                    ctx.getString(R.string.sim),
                    DeleteFavoritoAction(adapter, item, favIndex)
                )
            }
        }
    }
}
