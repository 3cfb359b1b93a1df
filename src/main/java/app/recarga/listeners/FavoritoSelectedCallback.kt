/*
 * Handles a tapped favorite on the favorites list. It stores the chosen entry on the activity,
 * returns its name, area code, phone and favorite code to the calling screen as an OK result, and
 * then closes the screen.
 */
package app.recarga.listeners

import android.app.Activity
import android.content.Intent
import br.com.altelio.contadigital.model.response.SelviRaModel
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity

class FavoritoSelectedCallback(
    private val activity: ListaFavoritosActivity
) : Function1<SelviRaModel?, Unit> {

    override fun invoke(favoritoElement: SelviRaModel?) {
        activity.run {
            // A null selection does nothing and leaves the screen open.
            if (favoritoElement != null) {
                favoritoSelected = favoritoElement
                val intent = Intent()
                intent.putExtra("name", favoritoSelected.name)
                intent.putExtra("ddd", favoritoSelected.ddd)
                intent.putExtra("phone", favoritoSelected.phone)
                intent.putExtra("favoriteCode", favoritoSelected.favoriteCode)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
