/*
 * Handles the confirmation outcome. True moves the presenter by changePage(1), while false shows
 * an InvalidSmsCodeDialog on the activity's fragment manager with an empty tag.
 */
package app.loan.ui

import app.dialogs.InvalidSmsCodeDialog

internal class ConfirmationResultHandler(private val presenter: EmprestimoInicioPresenter) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        with(presenter) {
            if (confirmed) {
                changePage(1)
            } else {
                InvalidSmsCodeDialog().show(activity.supportFragmentManager, "")
            }
        }
    }
}

/** The SMS code validation's result handler. */
internal typealias OtpValidationHandler = ConfirmationResultHandler
