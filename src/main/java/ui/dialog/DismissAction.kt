/*
 * Dismisses the given password dialog when invoked, taking no arguments.
 */
package ui.dialog

class DismissAction(private val dialog: CancelarAgendamentoSenhaDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
