/*
 * Another no-argument callback bound to the key-registration activity; each time it is invoked, it
 * runs the same static continuarSeValido call.
 */
package app.favoritos.listeners

import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity

class AtualizarEstadoSecundarioCallback(private val activity: FavoritoCadastrarComChaveActivity) : () -> Unit {
    override fun invoke() {
        FavoritoCadastrarComChaveActivity.continuarSeValido(activity)
    }
}
