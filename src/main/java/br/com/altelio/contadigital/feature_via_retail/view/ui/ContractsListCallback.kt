/*
 * Casts an untyped result to a list of retail contracts and shows it by setting a new
 * ContractAdapter on the activity's recycler view.
 */
package br.com.altelio.contadigital.feature_via_retail.view.ui

import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import retail.ui.ContractAdapter

internal class ContractsListCallback(private val activity: RetailContractActivity) : Function1<Any?, Unit> {
    /**
     * The element type of the list cast below is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(retailContracts: Any?) {
        (activity.binding.recyclerView as RecyclerView).adapter = ContractAdapter(
            activity,
            retailContracts as ArrayList<RetailContractModel>,
            checkNotNull(activity.viewModel)
        )
    }
}
