/*
 * Calling it asks the presenter to change page by -1.
 */
package app.loan.ui

internal class ResetSelectionAction(private val presenter: EmprestimoInicioPresenter) : () -> Unit {
    override fun invoke() {
        presenter.changePage(-1)
    }
}
