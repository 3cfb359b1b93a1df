package app.home2

import api.AccountApiClient

/**
 * Consulta novamente os dados da conta e segue o fluxo do adapter.
 */
class CameraInitLambda(private val adapter: AddressEditPagerAdapter)
    : Function1<Any, Unit> {

    override fun invoke(account: Any) {
        val client = AccountApiClient(adapter.activity)
        client.fetchAccountData(
            onError = NoOpAction,
            onSuccess = AccountDataCopier
        )
        // Runs right after starting the fetch, without waiting for its result.
        adapter.goNextOrFinish()
    }
}
