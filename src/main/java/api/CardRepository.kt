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
    val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
    val activity get() = mContexto
    val context get() = mContexto

    /**
     * The card contract, built once on this client and then taken from its cache.
     */
    val contract: CartaoContract
        get() = apiClient.services.getOrPut(CartaoContract::class.java) {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            retrofit.create(CartaoContract::class.java) ?: throw NullResponseException(0)
        } as CartaoContract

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
         * The first card whose status equals ATIVO's value is chosen. Failing that, the first of
         * the list sorted by CardComparator. An empty list gives null.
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
                    this.function(body.sortedWith(CardComparator()).first())
                }
            } else {
                this.function(null)
            }
        }
    }

    /**
     * Newest request first: yyyy-MM-dd dates compare as text; a card without a date goes last.
     */
    class CardComparator : Comparator<CartaoResponseModel> {
        override fun compare(a: CartaoResponseModel, b: CartaoResponseModel): Int =
            (b.data_requisicao ?: "").compareTo(a.data_requisicao ?: "")
    }
}
