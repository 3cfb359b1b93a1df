/*
 * Handles the buttons of EmprestimoStatusActivity. A whichButton of 0 closes the screen. Any other
 * value requests the client's contracts for the current session and hands the reply to
 * ContratoListCallback, with ContratosNavigationCallback bound to the same activity.
 */
package loan2

import android.view.View
import api.ApiClient
import api.ContratoListCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.service.ContratosContract
import br.com.altelio.contadigital.ui.emprestimo2.EmprestimoStatusActivity
import br.com.altelio.contadigital.ui.emprestimo2.EmprestimoStatusActivity.ContratosNavigationCallback

class LoanStatusClickListener(val emprestimoStatusActivity: EmprestimoStatusActivity, val whichButton :Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (whichButton == 0) {
            emprestimoStatusActivity.finish()
        } else {
            val config = ApiConfig.instance
            // A new ApiClient is built on each click from the shared ApiConfig values.
            val apiClient = ApiClient(config.accountUrl, config.accept)
            // Reuse the cached service, or create it with the client's Retrofit and cache it
            val serviceCache = apiClient.serviceCache
            val contract: ContratosContract
            if (serviceCache.containsKey(ContratosContract::class.java)) {
                contract = serviceCache[ContratosContract::class.java] as ContratosContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                // Storing the built Retrofit on the client lets later service lookups on it skip
                // building another. A null service throws NullResponseException.
                apiClient.retrofit = retrofit
                val created = retrofit.create(ContratosContract::class.java) ?: throw NullResponseException(0)
                serviceCache[ContratosContract::class.java] = created
                contract = created
            }
            contract
                .get(ApiConfig.instance.applicationClientId, ApiClient.sessionId)
                .enqueue(ContratoListCallback(ContratosNavigationCallback(emprestimoStatusActivity), emprestimoStatusActivity))
        }
    }
}
