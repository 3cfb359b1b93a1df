/*
 * Click listener for the Pix "transfer with" screen that branches on the action given at
 * construction. 0 passes the root and card layout ids to LayoutHelper.setup with a FinishAction
 * for the activity. 1 opens the key-based recipient screen. 2 opens the account-based recipient
 * screen. Any other value opens the favorites list.
 */
package app.pix.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComContaParaQuemActivity
import api.client.LayoutHelper
import br.com.altelio.contadigital.ui.pix.transferencia.FinishAction

class PixTransferComClickListener(
    private val activity: PixTransferirComActivity, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                LayoutHelper.setup(
                    activity,
                    activity.binding.clRoot.id,
                    activity.binding.clMainCardBody.id,
                    FinishAction(activity),
                    false
                )
            }
            1 -> {
                val intent = Intent(activity, PixTransferirComChaveParaQuemActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent(activity, PixTransferirComContaParaQuemActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                // The list gets TipoFavoritoEnum.PIX as tipoFavorito. The origin extra's key is
                // "backpress" joined with the Class's toString ("class " plus the full name), so
                // the reader must build the key the same way.
                val intent = Intent(activity, MeusFavoritosActivity::class.java)
                intent.putExtra("tipoFavorito", TipoFavoritoEnum.PIX)
                intent.putExtra(
                    "backpress" + MeusFavoritosActivity::class.java,
                    MeusFavoritosActivity.Origem.PixTransferCom
                )
                activity.startActivity(intent)
            }
        }
    }
}
