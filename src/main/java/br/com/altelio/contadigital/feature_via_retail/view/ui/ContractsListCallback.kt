package br.com.altelio.contadigital.feature_via_retail.view.ui

import retail.ui.ContractAdapter

/**
 * Sets a new adapter on each call. checkNotNull throws IllegalStateException if viewModel is still
 * null.
 */
internal class ContractsListCallback(private val activity: RetailContractActivity) : Function1<ArrayList<RetailContract>, Unit> {
    override fun invoke(retailContracts: ArrayList<RetailContract>) {
        activity.binding.recyclerView.adapter = ContractAdapter(
            activity,
            retailContracts,
            checkNotNull(activity.viewModel)
        )
    }
}
