package br.com.altelio.contadigital.ui.acesso

/**
 * The server refused the password: the typed digits are cleared and the failure dialog shown, so
 * the user can type it again.
 */
class UnauthorizedHandler(private val activity: AcessarContaSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { activity.binding.etSenha.setText("") }
        activity.showFailureDialog(false)
    }
}
