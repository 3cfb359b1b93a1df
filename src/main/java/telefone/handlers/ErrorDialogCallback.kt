/*
 * Turns any exception passed to it into the invalid SMS code dialog, shown on the given activity's
 * fragment manager.
 */
package telefone.handlers

import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity
import app.dialogs.InvalidSmsCodeDialog

class ErrorDialogCallback(private val activity: PerfilEditTelefoneActivity) : Function1<Exception, Unit> {
    override fun invoke(ex: Exception) {
        InvalidSmsCodeDialog().show(activity.supportFragmentManager, "")
    }
}
