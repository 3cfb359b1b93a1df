/*
 * Zero-argument callback that shows the screen's failure dialog through
 * MeusFavoritosActivity.showFailureDialog.
 */
package app.favoritos.listeners

import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity

class MeusFavoritosRefreshAction(
    val activity: MeusFavoritosActivity
) : () -> Unit {
    override fun invoke() {
        MeusFavoritosActivity.showFailureDialog(activity)
    }
}
