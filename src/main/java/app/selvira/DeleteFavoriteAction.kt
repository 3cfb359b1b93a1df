/*
 * Sends a delete request for the favourite at favoriteIndex and returns at once, since the call is
 * enqueued. The RecargaContract service is taken from the client's services map, or built from its
 * Retrofit and cached there. On success, ShowDeleteSuccessAlert shows the alert, and its button
 * removes the row at position.
 */
package app.selvira

import api.ApiClient
import api.UnitActionCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.service.RecargaContract

class DeleteFavoriteAction(
    private val adapter: FavoriteRechargeAdapter,
    private val favoriteIndex: Int,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        val context = adapter.mContexto

        // Reaproveita o serviço já criado ou cria um novo a partir do Retrofit do cliente
        val apiConfig = ApiConfig.current
        val apiClient = ApiClient(apiConfig.accountUrl, apiConfig.accept)
        val services = apiClient.services
        val service: Any
        if (services.containsKey(RecargaContract::class.java)) {
            service = services[RecargaContract::class.java] as RecargaContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // A null service from create ends the action with NullResponseException before any
            // request is made.
            service = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
            services[RecargaContract::class.java] = service
        }
        val accountService = service as RecargaContract

        // favoriteCode must be non-null and numeric: `!!` throws on null and toInt throws on other
        // text.
        val favoriteId = adapter.mListaFavoritos[favoriteIndex].favoriteCode!!.toInt()
        val onSuccess = ShowDeleteSuccessAlert(adapter, position)
        val sessionId = ApiClient.sessionId
        // When accountData is null, the safe call yields null and toString turns it into the text
        // "null".
        val ownerId = ApiClient.accountData?.id.toString()
        return accountService.excluirFavoritoRecarga(ApiConfig.current.applicationClientId, sessionId, ownerId, favoriteId).enqueue(
            UnitActionCallback(
                onSuccess,
                context
            )
        )
    }

}
