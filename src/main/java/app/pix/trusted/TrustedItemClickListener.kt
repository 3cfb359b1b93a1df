/*
 * Handles taps on a trusted-entry row. Action 0 only looks up the item's position and discards the
 * result. Any other action opens a bottom options confirmation dialog, where "no" runs
 * UnitCallback and "yes" runs DeleteFavoredAction for the item's current index.
 */
package app.pix.trusted

import android.view.View
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ConfiaveisPixResponseModel
import api.client.DialogFactory

internal class TrustedItemClickListener(private val adapter: TrustedAccountsAdapter, private val item: ConfiaveisPixResponseModel
, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {  adapter.findPosition(this.item)  }
            else -> {
                // Looked up at click time, so it reflects the list as it is now. The result is -1
                // if the document is no longer present, and DeleteFavoredAction cannot index that.
                val posicao = adapter.findPosition(this.item)
                val mActivity = adapter.context
                mActivity.let {
                    DialogFactory.showBottomOptionsWithDefaults(it, it.getString(R.string.lista_favoritos_excluir_titulo),
                        it.getString(R.string.confiaveis_lista_excluir),
                        it.getString(R.string.btnNao),
                        UnitCallback,
                        it.getString(R.string.sim),
                        DeleteFavoredAction(adapter, posicao))
                }
            }
        }
    }
}
