package app.loan.ui

internal class LoanReloadCallback(
    private val owner: EmprestimoInicioPresenter
) : (Any) -> Unit {
    /**
     * The result is ignored. Any result calls changePage(1).
     */
    override fun invoke(result: Any) {
        owner.changePage(1)
    }
}

/** The contract acceptance's result handler: the next page. */
internal typealias PasswordFragment = LoanReloadCallback
