package app.loan.ui

import api.EmprestimoRepository

/**
 * Concludes the contract for the current request's document id. It takes the already encrypted
 * password, the token and the keypad's map id.
 */
internal class ConfirmarEmprestimoAction(private val presenter: LoanStepsAdapter) : (String, String, Int?) -> Unit {
    override fun invoke(senhaCriptografada: String, token: String, mapId: Int?) {
        with(presenter) {
            val loanService = EmprestimoRepository(activity)
            loanService.concludeLoanContract(
                loanResponse?.idDocument,
                senhaCriptografada,
                token,
                mapId,
                LoanReloadCallback(this)
            )
        }
    }
}
