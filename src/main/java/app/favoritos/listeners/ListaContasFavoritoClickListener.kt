/*
 * Click handler for ListaContasFavoritoActivity selected by an action code: 0 closes with a
 * transition, while any other value deletes every conta and every chave of the favorito held by
 * the list adapter and then closes the screen with a result.
 */
package app.favoritos.listeners

import android.view.View
import api.FavoritosPixService
import br.com.altelio.contadigital.ui.favoritos.ListaContasFavoritoActivity
import pix.favorites.PixFavoritosAdapter

/**
 * OnClickListener do ListaContasFavoritoActivity.
 * (0) volta; demais excluem as contas e chaves do favorito
 * e fecham a tela com `setResult(-1)`.
 */
class ListaContasFavoritoClickListener(
    val activity: ListaContasFavoritoActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finishWithTransition()
            else -> {
                // Requires fourthInput to be a RecyclerView whose adapter is a
                // PixFavoritosAdapter; if no adapter is set, the cast yields null and the !! on
                // the next line throws.
                val adapter = (activity.binding.fourthInput as androidx.recyclerview.widget.RecyclerView).adapter as PixFavoritosAdapter?
                val listaContasActivity = adapter!!.activity
                val service = FavoritosPixService(listaContasActivity)
                val favorito = adapter.favorito

                // Exclui todas as contas do favorito.
                var i = 0
                // The last index is fixed before the loop starts. An empty list gives -1, so the
                // loop is skipped; three contas send deletes for indexes 0, 1 and 2, then stop.
                val lastContaIndex = favorito.getContas()!!.size - 1
                if (lastContaIndex >= 0) {
                    while (true) {
                        val contas = favorito.getContas()!!
                        val contaId = contas[i].getSequencial()!!
                        service.deleteFavoritePix(contaId, ContaExcluidaCallback)
                        if (i == lastContaIndex) break
                        i++
                    }
                }

                // Exclui todas as chaves do favorito.
                var j = 0
                val lastChaveIndex = favorito.getChaves()!!.size - 1
                if (lastChaveIndex >= 0) {
                    while (true) {
                        val chaves = favorito.getChaves()!!
                        val chaveId = chaves[j].getSequencial()!!
                        service.deleteFavoritePix(chaveId, ChaveExcluidaCallback)
                        if (j == lastChaveIndex) break
                        j++
                    }
                }

                // Result -1 is Activity.RESULT_OK. It is set on the adapter's activity once every
                // delete call has been issued.
                listaContasActivity.setResult(-1)
                listaContasActivity.finish()
            }
        }
    }
}
