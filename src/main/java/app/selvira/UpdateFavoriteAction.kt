/*
 * Checks the edited name and phone, writes them into the favourite, and sends that same model as
 * the body of the update call. A successful response shows ShowSuccessEditAlert for the row.
 * Invalid input shows the save error and sends nothing.
 */
package app.selvira

import api.ApiClient
import api.UnitCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.service.RecargaContract

class UpdateFavoriteAction(
    private val adapter: FavoriteRechargeAdapter,
    private val favoriteIndex: Int,
    private val position: Int
) : kotlin.jvm.functions.Function2<String, String, Unit> {

    override fun invoke(
        nome: String,
        telefone: String
    ) {
        // The phone must be exactly the 15-character mask, such as "(11) 98765-4321"; an empty
        // name also fails.
        if (nome == "" || telefone == "" || telefone.count() != 15) {
            FavoriteRechargeAdapter.showSaveError(adapter)
            return
        }

        // The list item is changed before the request, and this same object is later sent as
        // favoriteBody.
        adapter.mListaFavoritos[favoriteIndex].name = nome
        // With the example mask, indices 1 to 3 give "11".
        adapter.mListaFavoritos[favoriteIndex].ddd = telefone.substring(1, 3)
        // Indices 5 to 15 give "98765-4321", and removing the dash stores "987654321".
        adapter.mListaFavoritos[favoriteIndex].phone = telefone.substring(5, 15).replace("-", "")
        adapter.mListaFavoritos[favoriteIndex].markAsRecent()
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
            service = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
            services[RecargaContract::class.java] = service
        }
        val accountService = service as RecargaContract

        // favoriteCode must be non-null and numeric, or this throws before anything is enqueued.
        val favoriteId = adapter.mListaFavoritos[favoriteIndex].favoriteCode!!.toInt()
        val favoriteBody = adapter.mListaFavoritos[favoriteIndex]
        val onSuccess = ShowSuccessEditAlert(adapter, position)
        val sessionId = ApiClient.sessionId
        val ownerId = ApiClient.accountData?.id.toString()
        return accountService.atualizaFavoritoRecarga(ApiConfig.current.applicationClientId, sessionId, ownerId, favoriteId, favoriteBody).enqueue(
            UnitCallback(
                onSuccess,
                context
            )
        )
    }

}
