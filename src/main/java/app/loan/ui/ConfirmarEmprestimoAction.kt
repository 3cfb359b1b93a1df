/*
 * Concludes the loan contract. When called with the encrypted password, a token and an optional
 * attempt count, it creates a LoanService on the presenter's activity and sends these together
 * with the loan request's document id.
 */
package app.loan.ui

import api.LoanService

internal class ConfirmarEmprestimoAction(private val presenter: EmprestimoInicioPresenter) : (String, String, Int?) -> Unit {
    override fun invoke(senhaCriptografada: String, token: String, attempts: Int?) {
        with(presenter) {
            val loanService = LoanService(activity)
            // The PasswordFragment wraps the presenter, because `this` inside `with` is the
            // presenter.
            loanService.concludeLoanContract(
                emprestimoRequest.idDocument,
                senhaCriptografada,
                token,
                attempts,
                PasswordFragment(this)
            )
        }
    }
}

/** The password page's keypad hands its result to ConfirmarEmprestimoAction. */
internal typealias CardStatusCallback = ConfirmarEmprestimoAction
