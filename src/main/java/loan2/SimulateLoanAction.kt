package loan2

/**
 * "Simular" outside the loan hours: the same limit check as inside them, which opens the loan steps
 * (the simulation comes first) when there is a pre-approved offer.
 */
class SimulateLoanAction(private val loanDialogHelper: LoanDialogHelper) : () -> Unit {
    override fun invoke() {
        LimitCheckAction(loanDialogHelper).invoke()
    }
}
