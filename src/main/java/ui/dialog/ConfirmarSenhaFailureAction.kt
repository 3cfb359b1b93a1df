/*
 * Answers any error message by showing the failure notice; the message text is ignored.
 */
package ui.dialog

class ConfirmarSenhaFailureAction(private val dialog: CancelarAgendamentoSenhaDialog) : (String) -> Unit {
    override fun invoke(message: String) {
        dialog.showFailureDialog(false)
    }
}
