package retail.ui

import app.pinentry.BaseActivity

internal class ContractRefresher(
    private val adapter: ContractAdapter
) : Function0<Unit> {

    override fun invoke() {
        // Shows the same alert as an empty refresh result.
        BaseActivity.Alerts.show(adapter.context.alertHost(), null, 7)
    }
}
