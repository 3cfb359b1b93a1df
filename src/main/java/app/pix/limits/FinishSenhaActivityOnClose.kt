package app.pix.limits

import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarSenhaActivity

/**
 * Action that finishes the activity when the user closes the dialog.
 */
class FinishSenhaActivityOnClose(private val activity:PixMeusLimitesEditarSenhaActivity):()->Unit {
    /**
     * Closes the password screen from the dialog shown when a requested value exceeds its maximum.
     */
    override fun invoke() {
        activity.finish()
    }
}
