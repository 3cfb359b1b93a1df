/*
 * Click listener for the charge fee screen: kind 0 posts the fee status request, and any other
 * kind closes the screen. The request goes through a GeracaoCobrancaContract service, which is
 * taken from the client's cache or built from its Retrofit and then cached. The answer reaches
 * OnStatusTaxaSuccess or OnStatusTaxaError through ChargeFeeCallback.
 */
package app.billing.click

import android.view.View
import api.ApiClient
import api.ChargeFeeCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.service.GeracaoCobrancaContract
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaTaxaActivity
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class TaxaClickHandler(
    val activity: GeracaoCobrancaTaxaActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Each click builds a new ApiClient from the current config's account URL and
                // accept value.
                val client = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
                val onSuccess = GeracaoCobrancaTaxaActivity.OnStatusTaxaSuccess(activity)
                val onError = GeracaoCobrancaTaxaActivity.OnStatusTaxaError(activity)
                // Reuse a cached service instance, or create it from the (lazily built) Retrofit
                val services: ConcurrentHashMap<Type, Any> = client.serviceCache
                val contract = if (services.containsKey(GeracaoCobrancaContract::class.java)) {
                    services[GeracaoCobrancaContract::class.java] as GeracaoCobrancaContract
                } else {
                    // The Retrofit is stored back on the client, so later services reuse it.
                    val retrofit: Retrofit = client.retrofit ?: client.buildRetrofit()
                    client.retrofit = retrofit
                    val created = retrofit.create(GeracaoCobrancaContract::class.java) ?: throw NullResponseException(0)
                    services[GeracaoCobrancaContract::class.java] = created
                    created
                }
                // The account id is force-unwrapped, so a click without account data throws
                // NullPointerException before any request is sent.
                contract
                    .postStatusTaxa(ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!)
                    .enqueue(ChargeFeeCallback(onSuccess, onError, activity))
            }
            else -> activity.finish()
        }
    }
}
