package app.retail.dialog

import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity

/**
 * Shows the info dialog for the contract detail screen.
 */
class CancelContractLambda(
    private val activity: RetailContractDetailActivity
) : () -> Unit {

    /**
     * Always passes null for openAppConfig.
     */
    override fun invoke() {
        activity.legacyBridge.showInfoDialog(
            openAppConfig = null
        )
    }
}
