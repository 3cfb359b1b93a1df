/*
 * Click handler for MeusFavoritosActivity chosen by an action code: 0 closes with a transition,
 * and any other value starts adding a favorite. The next screen depends on the activity's
 * tipoFavorito, which is forwarded as the "tipoFavorito" extra in both cases.
 */
package app.favoritos.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.ui.favoritos.FavoritoChaveContaActivity
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity
import br.com.altelio.contadigital.ui.favoritos.TipoBancoFavoritoActivity

/**
 * OnClickListener da MeusFavoritosActivity. Despacha
 * por ação (0 = back, demais = add new favorite,
 * que navega para TipoBancoFavorito (transferência) ou
 * FavoritoChaveConta (outros tipos) com o tipoFavorito propagado).
 */
class MeusFavoritosClickListener(
    val activity: MeusFavoritosActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finishWithTransition()
            else -> {
                val tipoFavorito = activity.tipoFavorito
                // TRANSFERENCIA first asks for the bank type in TipoBancoFavoritoActivity; any
                // other tipoFavorito, including null, goes to FavoritoChaveContaActivity.
                val intent = if (tipoFavorito == TipoFavoritoEnum.TRANSFERENCIA) {
                    Intent(activity, TipoBancoFavoritoActivity::class.java)
                } else {
                    Intent(activity, FavoritoChaveContaActivity::class.java)
                }
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
        }
    }
}
