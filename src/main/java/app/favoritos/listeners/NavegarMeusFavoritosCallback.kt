/*
 * Leaves the confirmation screen for the favorites list, passing along the current favorite type
 * as an extra.
 */
package app.favoritos.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity

class NavegarMeusFavoritosCallback(private val activity: ConferenciaFavoritoActivity) : () -> Unit {

    override fun invoke() {
        val intentFavoritos = Intent(activity, MeusFavoritosActivity::class.java)
        // CLEAR_TOP removes any activities above an existing MeusFavoritosActivity in the task.
        // The finish call then closes this screen even when no such activity existed.
        intentFavoritos.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intentFavoritos.putExtra("tipoFavorito", activity.tipoFavorito)
        activity.startActivity(intentFavoritos)
        activity.finish()
    }

}
