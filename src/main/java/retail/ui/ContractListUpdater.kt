package retail.ui

import app.pinentry.BaseActivity
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel

internal class ContractListUpdater(
    private val position: Int,
    private val contract: RetailContractModel,
    private val adapter: ContractAdapter
) : (ArrayList<RetailContractModel>) -> Unit {

    override fun invoke(contracts: ArrayList<RetailContractModel>) {
        // An empty result shows the same alert as ContractRefresher instead of touching the list.
        if (contracts.size == 0) {
            BaseActivity.Alerts.show(adapter.context.alertHost(), null, 7)
        } else {
            // first{} throws NoSuchElementException if the returned list lacks this contract
            // number.
            val updatedContract = contracts.first { it.contract == contract.contract }

            // Replaces the row in place at the position captured at bind time and redraws only
            // that row.
            adapter.retailContractList[position] = updatedContract
            adapter.notifyItemChanged(position)
        }
    }
}
