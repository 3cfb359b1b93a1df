package br.com.altelio.contadigital.ui.acesso

/**
 * The login request could not be built or sent; the screen stays open after the dialog.
 */
class LoginFailureHandler(private val activity: AcessarContaSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.showFailureDialog(false)
    }
}
