/*
 * Click handler for FavoritoChaveContaActivity, one instance per button, chosen by the action code
 * passed at construction. Code 0 closes the screen with its transition, 1 opens
 * FavoritoCadastrarComChaveActivity, and any other value opens ParaQuemFavoritoActivity.
 */
package app.favoritos.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoChaveContaActivity
import br.com.altelio.contadigital.ui.favoritos.ParaQuemFavoritoActivity

/**
 * OnClickListener do FavoritoChaveContaActivity.
 * (0) volta, (1) navega para FavoritoCadastrarComChaveActivity,
 * demais navegam para ParaQuemFavoritoActivity.
 */
class FavoritoChaveContaClickListener(
    val activity: FavoritoChaveContaActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finishWithTransition()
            1 -> {
                val intent = Intent(activity, FavoritoCadastrarComChaveActivity::class.java)
                // Both forward branches pass the same tipoFavorito under the key "tipoFavorito",
                // so the next screen has to read that key.
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent(activity, ParaQuemFavoritoActivity::class.java)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
        }
    }
}
