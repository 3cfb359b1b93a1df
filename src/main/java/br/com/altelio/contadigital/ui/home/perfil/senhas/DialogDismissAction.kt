package br.com.altelio.contadigital.ui.home.perfil.senhas

/**
 * The SMS code could not be requested: closing the error dialog closes the screen.
 */
class DialogDismissAction(private val activity: EsqueciSenhaSMSActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
