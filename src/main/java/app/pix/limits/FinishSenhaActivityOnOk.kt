package app.pix.limits

import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarSenhaActivity

/**
 * Action that is triggered when the user confirms the action with the OK button.
 * This finishes the activity.
 */
class FinishSenhaActivityOnOk(private val activity: PixMeusLimitesEditarSenhaActivity):()->Unit {
    /**
     * Closes the password screen when the success dialog's button is pressed.
     */
    override fun invoke() {
        activity.finish()
    }
}
