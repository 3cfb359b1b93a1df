package app.retail.dialog

import app.pinentry.BaseActivity
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity

/**
 * Shows the info dialog for the contract detail screen.
 */
class CancelContractLambda(
    private val activity: RetailContractDetailActivity
) : () -> Unit {

    /**
     * Shows the info dialog without a text, which closes the screen.
     */
    override fun invoke() {
        BaseActivity.DialogBridge.showInfoDialog(activity.legacyBridge)
    }
}
