/*
 * Callback object that finishes the dialog's host activity when invoked, but only if
 * finishOnInvoke is true.
 */
package ui.dialog

class FinishActivityAction(private val dialog: CancelarAgendamentoSenhaDialog, private val finishOnInvoke: Boolean): () -> Unit {
    override fun invoke() {
        if (finishOnInvoke) {
            dialog.requireActivity().finish()
        }
    }
}
