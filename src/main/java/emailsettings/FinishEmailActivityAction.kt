/*
 * Callback that finishes EditarEmailSenhaActivity when it is invoked; ShowEmailSuccessDialog
 * passes it to its dialog.
 */
package emailsettings

import br.com.altelio.contadigital.ui.home.perfil.email.EditarEmailSenhaActivity

class FinishEmailActivityAction(private val activity: EditarEmailSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
