/*
 * Runs as a no-argument callback that deletes one favourite. It takes the PIX path when pixAdapter
 * is set and the bank-account path otherwise. The bank path gets a FavoritosContract through the
 * client's service cache and enqueues a delete request carrying session, account and favourite
 * identifiers. RemoveFavoritoAction is handed to the callback, and nothing is removed from the
 * list here before the request is enqueued. The PIX path passes the favourite's sequencial and a
 * RemoveFavoritoFromListAction to FavoritosPixService.
 */
package pix.favorites

import api.ApiClient
import api.FavoritosPixService
import api.UnitActionCallback
import api.client.ApiConfig
import br.com.altelio.contadigital.model.response.FavoritosPixBaseModel
import br.com.altelio.contadigital.model.response.FavoritosResponseModel
import br.com.altelio.contadigital.service.FavoritosContract
import app.errors.NullResponseException

/** Deletes a bank favourite (FavoritosAdapter) or, through the second constructor, a PIX favourite. */
class DeleteFavoritoAction(
    private val adapter: FavoritosAdapter?,
    private val item: FavoritosResponseModel?,
    private val position: Int,
    private val pixAdapter: PixFavoritosAdapter? = null,
    private val model: FavoritosPixBaseModel? = null,
) : () -> Unit {

    /**
     * The PIX constructor passes -1 as position and leaves the bank fields null, so only the
     * primary constructor fills adapter and item.
     */
    constructor(adapter: PixFavoritosAdapter, model: FavoritosPixBaseModel) : this(null, null, -1, adapter, model)

    override fun invoke() {
        if (pixAdapter != null) return deletePix(pixAdapter, model!!)
        val adapter = adapter!!
        val item = item!!
        val mContexto = adapter.context
        val apiClient = ApiClient(
            ApiConfig.current.accountUrl,
            ApiConfig.current.accept
        )
        // The position is the index captured when this action was built, not one recomputed here.
        val onRemoved = RemoveFavoritoAction(adapter, position, item)

        // Reuse the cached service instance or create it from the (lazily built) Retrofit
        val cache = apiClient.serviceCache
        val apiService: FavoritosContract
        if (cache.containsKey(FavoritosContract::class.java)) {
            apiService = cache[FavoritosContract::class.java] as FavoritosContract
        } else {
            // Retrofit is built only when the client has none, and it is stored back so later
            // lookups on the same client reuse it.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            apiService = retrofit.create(FavoritosContract::class.java)
                ?: throw NullResponseException(0)
            cache[FavoritosContract::class.java] = apiService
        }

        apiService.deleteFavoritos(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            item.id,
            item.agency,
            item.numeroConta
        ).enqueue(UnitActionCallback(onRemoved, mContexto))
    }

    private fun deletePix(adapter: PixFavoritosAdapter, model: FavoritosPixBaseModel) {
        val service = FavoritosPixService(adapter.activity)
        val id = model.sequencial!!
        val callback = RemoveFavoritoFromListAction(adapter, model)
        service.deleteFavoritePix(id, callback)
    }
}
