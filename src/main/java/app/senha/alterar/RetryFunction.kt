/*
 * No-argument callback that sends the given activity back by calling its goBack.
 */
package app.senha.alterar

import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity

class RetryFunction(
        private val activity: AlterarSenhaNovaSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.goBack()
    }
}
