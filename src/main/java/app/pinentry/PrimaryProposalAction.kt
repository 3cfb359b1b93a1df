package app.pinentry

import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity

/**
 * Ends the slide-out of the contract detail's primary proposal card by closing the screen.
 */
class PrimaryProposalAction(private val activity: RetailContractDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
