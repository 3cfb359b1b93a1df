package app.loan.ui

internal class LoanReloadCallback(
    private val owner: LoanStepsAdapter
) : (Any) -> Unit {
    /**
     * The result is ignored. Any result calls changePage(1).
     */
    override fun invoke(result: Any) {
        owner.changePage(1)
    }
}
