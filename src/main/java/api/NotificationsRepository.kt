/*
 * Fetches the account's notifications through a Retrofit service cached in this repository's own
 * ApiClient and reports the outcome to two callbacks. The list goes to function, while error
 * messages, call failures and transport failures all go to failure without the base dialogs.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import br.com.altelio.contadigital.model.Notificacao
import br.com.altelio.contadigital.service.NotificacaoContract
import retrofit2.Call

class NotificationsRepository(
    private val mContexto: AppCompatActivity
) {

    /**
     * Each repository builds its own ApiClient for the account URL, so the service cache below
     * belongs to this instance.
     */
    private val client = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)

    fun fetchNotifications(function: (List<Notificacao>) -> Unit, failure: () -> Unit, shouldRefreshToken: Boolean) {
        // Reuse the cached service, creating it (and the Retrofit instance) on first use
        val service = if (client.services.containsKey(NotificacaoContract::class.java)) {
            client.services[NotificacaoContract::class.java] as NotificacaoContract
        } else {
            val retrofit = client.retrofit ?: client.createRetrofit()
            // The Retrofit instance is stored back on the client, so services created later reuse
            // it.
            client.retrofit = retrofit
            val created = retrofit.create(NotificacaoContract::class.java) ?: throw NullResponseException(0)
            client.services[NotificacaoContract::class.java] = created
            created
        }
        // A null account id is sent as the string "null", because toString on a nullable value
        // returns that text.
        service.getNotificacoes(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString()
        ).enqueue(object : ResponseCallback<List<Notificacao>>(mContexto, shouldRefreshToken, "Carregando...") {
            override fun onSuccess(response: List<Notificacao>) {
                function(response)
            }

            override fun showErrorMessage(errorMessage: String) {
                failure()
            }

            override fun showCallFailureDialog(message: String) {
                failure()
            }

            override fun onFailure(call: Call<List<Notificacao>>, t: Throwable) {
                failure()
            }
        })
    }
}
