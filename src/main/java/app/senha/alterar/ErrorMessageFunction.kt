/*
 * Error callback for the token request that shows the activity's error dialog.
 */
package app.senha.alterar

import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity

class ErrorMessageFunction(
        private val activity: AlterarSenhaNovaSenhaActivity) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        AlterarSenhaNovaSenhaActivity.showErrorDialog(activity)
    }
}
