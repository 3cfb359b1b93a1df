/*
 * Zero-argument callback that closes the given MeusFavoritosActivity by calling finish.
 */
package app.favoritos.listeners

import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity

class MeusFavoritosFinishAction(
    val activity: MeusFavoritosActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
