/*
 * Fetches the customer's contracts and hands the result to ContratosResultHandler. It takes a
 * ContratosContract from the ApiClient service cache, or builds one with Retrofit on a miss, and
 * then enqueues the request asynchronously.
 */
package app.home.listeners

import api.ApiClient
import api.ContratoListCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.service.ContratosContract
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import java.util.UUID

class LoadContratosAction(
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        val config = ApiConfig.current
        val apiClient = ApiClient(config.baseUrl, config.clientKey)
        val cache = apiClient.serviceCache
        // Reutiliza o serviço em cache ou cria um novo pelo Retrofit
        val contract: ContratosContract
        if (cache.containsKey(ContratosContract::class.java)) {
            contract = cache[ContratosContract::class.java] as ContratosContract
        } else {
            // On a miss, the client's Retrofit instance is reused if present, or else built and
            // stored back on the client so later services share it.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            contract = retrofit.create(ContratosContract::class.java)
                ?: throw NullResponseException(0)
            cache[ContratosContract::class.java] = contract
        }
        val handler = ContratosResultHandler(activity)
        val sessionId: UUID = ApiClient.sessionId
        // The customer id and the session id are both read from shared static state at the moment
        // of the call.
        contract.get(ApiConfig.current.customerId, sessionId)
            .enqueue(ContratoListCallback(handler, activity))
    }
}
