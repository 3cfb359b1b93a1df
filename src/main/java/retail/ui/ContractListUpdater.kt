/*
 * Success callback for a contract status check. It looks in the returned list for the contract
 * with the same number, puts that contract into the adapter's list at the captured position, and
 * redraws that row. An empty list shows the load-error dialog instead.
 */
package retail.ui

import br.com.altelio.contadigital.R
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel

internal class ContractListUpdater(
    private val position: Int,
    private val contract: RetailContractModel,
    private val adapter: ContractAdapter
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val contracts = result as ArrayList<RetailContractModel>
        if (contracts.size == 0) {
            BaseActivity.DialogBridge.showErrorDialog(adapter.context.legacyBridge, R.string.error_carregar_informacoes)
        } else {
            // If the returned list lacks this contract number, the same alert is shown and the
            // list is left untouched.
            val updatedContract = contracts.firstOrNull { it.contract == contract.contract } ?: run {
                BaseActivity.DialogBridge.showErrorDialog(adapter.context.legacyBridge, R.string.error_carregar_informacoes)
                return
            }

            adapter.retailContractList[position] = updatedContract
            // Only this row is rebound, which recomputes its status color and visible button from
            // the new status.
            adapter.notifyItemChanged(position)
        }
    }
}
