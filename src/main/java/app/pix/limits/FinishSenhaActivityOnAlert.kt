package app.pix.limits

import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarSenhaActivity

/**
 * Action that finishes the activity when the user clicks the info button.
 */
class FinishSenhaActivityOnAlert(private val activity:PixMeusLimitesEditarSenhaActivity):()->Unit {
    /**
     * Closes the password screen once the alert's button is pressed.
     */
    override fun invoke() {
        activity.finish()
    }
}
