package ui.dialog

/**
 * Failure of the token request of the schedule-cancel password dialog: shows the call-failure
 * warning and keeps the dialog open for another try.
 */
class SenhaErrorCallback(private val dialog: CancelarAgendamentoSenhaDialog) : (String) -> Unit {
    override fun invoke(error: String) {
        dialog.showFailureDialog(false)
    }
}
