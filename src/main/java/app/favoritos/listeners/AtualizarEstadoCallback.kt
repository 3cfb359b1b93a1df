/*
 * Callable with no arguments that passes the activity it was built with to the static
 * continuarSeValido check on the key-registration screen.
 */
package app.favoritos.listeners

import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity

class AtualizarEstadoCallback(private val activity: FavoritoCadastrarComChaveActivity) : () -> Unit {
    override fun invoke() {
        FavoritoCadastrarComChaveActivity.continuarSeValido(activity)
    }
}
