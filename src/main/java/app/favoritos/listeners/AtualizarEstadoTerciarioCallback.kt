/*
 * No-argument callback that re-runs continuarSeValido for the activity given at construction each
 * time it is invoked.
 */
package app.favoritos.listeners

import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity

class AtualizarEstadoTerciarioCallback(private val activity: FavoritoCadastrarComChaveActivity) : () -> Unit {
    override fun invoke() {
        FavoritoCadastrarComChaveActivity.continuarSeValido(activity)
    }
}
