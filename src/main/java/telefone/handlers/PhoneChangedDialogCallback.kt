/*
 * Ignores its argument and works as a success callback, showing the phone changed dialog on
 * EditarTelefoneSenhaActivity's fragment manager.
 */
package telefone.handlers

import br.com.altelio.contadigital.ui.home.perfil.telefone.EditarTelefoneSenhaActivity
import app.dialogs.PhoneChangedDialog

/**
 * Handler para callback do diálogo de sucesso.
 *
 */
class PhoneChangedDialogCallback(private val activity: EditarTelefoneSenhaActivity) : Function1<Any, Unit> {
    override fun invoke(ignored: Any) {
        PhoneChangedDialog().show(activity.supportFragmentManager, "TELEFONE ALTERADO")
    }
}
