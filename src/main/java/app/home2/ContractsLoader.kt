/*
 * Loads the contract list on invoke: it builds an ApiClient from ApiConfig.current, takes a
 * ContratosContract Retrofit service from the client's serviceCache or creates and caches one, and
 * enqueues a get call whose ContratoListCallback hands the result to ContractsResultHandler.
 */
package app.home2

import api.ApiClient
import api.ContratoListCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.service.ContratosContract

internal class ContractsLoader(private val context: BaseActivity) : () -> kotlin.Unit
{
    override fun invoke() {
        val activity = context
        val client = ApiClient(ApiConfig.current.baseUrl, ApiConfig.current.settings)
        // Reuse the cached service or build and cache a new one
        val cache = client.serviceCache
        val service: ContratosContract
        if (cache.containsKey(ContratosContract::class.java)) {
            service = cache[ContratosContract::class.java] as ContratosContract
        } else {
            // A freshly built Retrofit is stored back on the client so later services reuse it.
            val retrofit = client.retrofit ?: client.buildRetrofit()
            client.retrofit = retrofit
            service = retrofit.create(ContratosContract::class.java)
                ?: throw NullResponseException(0)
            cache[ContratosContract::class.java] = service
        }

        val handler = ContractsResultHandler(activity)

        // enqueue returns at once; navigation happens later when the callback fires.
        service.get(ApiConfig.current.clientId, ApiClient.sessionId)
            .enqueue(ContratoListCallback(handler, activity))

    }
}
