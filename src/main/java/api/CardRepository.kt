package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import br.com.altelio.contadigital.enums.StatusCartaoEnum
import br.com.altelio.contadigital.model.response.CartaoResponseModel
import br.com.altelio.contadigital.service.CartaoContract

/**
 * mContexto goes to the callback, which shows a "Carregando..." loading message during the call.
 */
class CardRepository(private val mContexto: AppCompatActivity) {

    /**
     * Cached services live on this client, so each repository instance builds its own.
     */
    private val apiClient = ApiClient(
        baseUrl = ApiConfig.current.accountUrl,
        tipoColaborador = ApiConfig.current.accept
    )

    fun fetchCards(function: (CartaoResponseModel?) -> Unit) {
        val client = this.apiClient
        val services = client.services
        // Reuse a cached service instance, or build it once and cache it
        val contract: CartaoContract
        if (services.containsKey(CartaoContract::class.java)) {
            contract = services[CartaoContract::class.java] as CartaoContract
        } else {
            // Retrofit is built on first use and stored, so later contracts on this client share
            // it.
            val retrofit = client.retrofit ?: client.buildRetrofit()
            client.retrofit = retrofit
            // A null from create becomes NullResponseException(0).
            contract = retrofit.create(CartaoContract::class.java) ?: throw NullResponseException(0)
            services[CartaoContract::class.java] = contract
        }
        contract.getCartao(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionID,
            ApiClient.accountData?.id.toString()
        ).enqueue(CardListCallback(function, this.mContexto))
    }

    class CardListCallback(private val function: (CartaoResponseModel?) -> Unit, context: AppCompatActivity) : ResponseCallback<List<CartaoResponseModel>>(context, true, "Carregando...") {

        /**
         * The first card whose status equals ATIVO's value is chosen. Failing that, pickItem picks
         * from the list sorted by CardComparator. An empty list gives null.
         */
        override fun onSuccess(body: List<CartaoResponseModel>) {
            if (body.size > 0) {
                var cartaoModel: CartaoResponseModel? = null
                for (model in body) {
                    if (model.status != null && model.status == StatusCartaoEnum.ATIVO.value) {
                        cartaoModel = model
                        break
                    }
                }
                if (cartaoModel != null) {
                    this.function(cartaoModel)
                } else {
                    this.function(CollectionUtils.pickItem(CollectionUtils.sortedWith(body, CardComparator())))
                }
            } else {
                this.function(null)
            }
        }
    }
}
