/*
 * Receives the fetched favorites and stores them in the activity's favoritos list, which the
 * search click listener later filters.
 */
package app.recarga.listeners

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.SelviRaModel
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity

/** Shows the loaded favorites, or a warning dialog when the list is empty. */
class FavoritosLoadedCallback(
    private val activity: ListaFavoritosActivity
) : Function1<ArrayList<SelviRaModel>, Unit> {

    override fun invoke(favoritosResponse: ArrayList<SelviRaModel>) {
        activity.run {
            if (favoritosResponse.size > 0) {
                favoritos = favoritosResponse
                refreshList()
            } else {
                // An empty response leaves the stored favorites untouched. The dialog is posted to
                // the main looper so it shows on the UI thread whichever thread ran this callback.
                Handler(Looper.getMainLooper()).post(
                    CenterDialogRunnable(this, R.mipmap.ic_aviso_amarelo, "", getString(R.string.alert_titulo_favorito_null), getString(R.string.btnOk), false, EmptyAlertCallback)
                )
            }
        }
    }
}
