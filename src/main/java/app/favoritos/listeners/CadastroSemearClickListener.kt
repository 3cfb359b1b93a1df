/*
 * Handles clicks on the SEMEAR account favorite screen: id 0 closes it, and any other id searches
 * favorecidos by the typed document through TransferService. Results and errors come back to the
 * activity through its SearchResultCallback and SearchErrorCallback.
 */
package app.favoritos.listeners

import android.view.View
import api.TransferService
import br.com.altelio.contadigital.ui.favoritos.CadastroContaSemearFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.CadastroContaSemearFavoritoActivity.SearchErrorCallback
import br.com.altelio.contadigital.ui.favoritos.CadastroContaSemearFavoritoActivity.SearchResultCallback

/**
 * Atribuição genérica de OnClickListener para a tela de cadastro de conta Semear de favoritos.
 */
class CadastroSemearClickListener(private val activity: CadastroContaSemearFavoritoActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                activity.finishWithTransition()
            }
            else -> {
                // Dots, hyphens and slashes are stripped, and the same cleaned document is passed
                // both to the search and to the result callback.
                val doc = activity.binding.valueEditText.text.toString().replace(".", "").replace("-", "").replace("/", "")

                TransferService(activity).loadFavorecidos(
                    doc,
                    SearchResultCallback(activity, doc),
                    SearchErrorCallback(activity)
                )
            }
        }
    }
}
