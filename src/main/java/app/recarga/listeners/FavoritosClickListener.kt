/*
 * Handles clicks on the favorites screen, with the constructor action choosing the behavior.
 * Action 0 runs the constraint animation between the panel and the scroll view. Any other value
 * filters the activity's favorites by the typed number, redraws the list, and warns with a dialog
 * when nothing matches.
 */
package app.recarga.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import api.client.CenterDialogRunnable
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity

class FavoritosClickListener(
    private val activity: ListaFavoritosActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            when (action) {
                0 -> {
                    TransitionUtils.animateConstraints(this, ((binding.panelView) as ConstraintLayout).id, binding.scrollView.id, ListaFavoritosActivity.AnimationEnd(this), false)
                }
                else -> {
                    val phone = ((binding.inputView) as EditText).text.toString()
                    // Reset on each search so earlier matches don't carry over.
                    filteredFavoritos = arrayListOf()
                    var hasMatch = false
                    for (i in favoritos.indices) {
                        // Matching is a substring test on area code plus phone, so typing 119
                        // matches ddd 11 with phone 98765 through 1198765; empty input matches
                        // every entry.
                        if ((favoritos[i].ddd + favoritos[i].phone).contains(phone)) {
                            hasMatch = true
                            filteredFavoritos?.add(favoritos[i])
                        }
                    }
                    if (hasMatch) {
                        refreshList()
                    } else {
                        refreshList()
                        Handler(Looper.getMainLooper()).post(CenterDialogRunnable(this, R.mipmap.ic_aviso_amarelo, "", getString(R.string.alert_titulo_busca_tel_fav), getString(R.string.btnOk), false, NoOpCallback))
                    }
                }
            }
        }
    }
}
