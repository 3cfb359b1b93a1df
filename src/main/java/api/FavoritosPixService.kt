/*
 * Sends PIX favourite requests through the FavoritosPixContract service: saving a PIX key, saving
 * an account favourite and deleting a PIX favourite. Each operation repeats the same lookup,
 * taking the service from the ApiClient's cache by contract class or building it from Retrofit on
 * a miss and storing it. Every request carries the configured client id, the session id and the
 * account id, and is enqueued, so results arrive through the nested callbacks. These callbacks
 * signal success only from onEmptyBody, and only SaveFavoriteCallback lets the caller replace the
 * base error handling.
 */
package api

import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.request.FavoritosPixCadChaveRequestModel
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.service.FavoritosPixContract
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Retrofit

class FavoritosPixService(private val context: BaseActivity) {

    private val apiClient = ApiClient(
        ApiConfig.current.accountUrl, ApiConfig.current.accept)

    /**
     * Takes a PIX key request. The overload with a FavoritosRequestModel and an error handler is
     * picked by parameter types and goes to saveFavoriteAccount instead.
     */
    fun saveFavorite(request: FavoritosPixCadChaveRequestModel, function: () -> Unit) {
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        val service: FavoritosPixContract
        if (serviceCache.containsKey(FavoritosPixContract::class.java)) {
            service = serviceCache[FavoritosPixContract::class.java] as FavoritosPixContract
        } else {
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // A null from create throws NullResponseException, so nothing is cached or enqueued.
            service = retrofit.create(FavoritosPixContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[FavoritosPixContract::class.java] = service
        }
        // No error handler is passed here, so failures are left to the base ResponseCallback
        // handling.
        val favoritePixCallback = SavePixKeyCallback(function, context)
        service.saveFavoritoChavePix(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId, ApiClient.accountData?.id.toString(), request)
            .enqueue(favoritePixCallback)
    }

    /** The favourite key screen's name for saveFavorite. */
    fun saveFavoritePixKey(request: FavoritosPixCadChaveRequestModel, function: () -> Unit) = saveFavorite(request, function)

    /** The favourite confirmation's name for saveFavoriteAccount. */
    fun saveFavorite(request: FavoritosRequestModel, success: () -> Unit, onError: (() -> Unit)?) =
        saveFavoriteAccount(request, success, onError)

    /** The favourites list's name for deleteFavoritePix. */
    fun deletaFavoritoPix(favoritePixId: Int, function: () -> Unit) = deleteFavoritePix(favoritePixId, function)

    /**
     * Deletes the favourite identified by favoritePixId. function runs once the server answers
     * with an empty body, and failures get the base handling.
     */
    fun deleteFavoritePix(favoritePixId: Int, function: () -> Unit) {
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        val service: FavoritosPixContract
        if (serviceCache.containsKey(FavoritosPixContract::class.java)) {
            service = serviceCache[FavoritosPixContract::class.java] as FavoritosPixContract
        } else {
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(FavoritosPixContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[FavoritosPixContract::class.java] = service
        }
        val callback = DeletePixFavoriteCallback(function, context)
        service.deleteFavoritoPix(ApiConfig.current.applicationClientId,
            ApiClient.sessionId, ApiClient.accountData?.id.toString(), favoritePixId)
            .enqueue(callback)
    }

    /**
     * Saves an account favourite through saveFavorito on the PIX contract. onError, when given,
     * replaces the base handling on both failure paths.
     */
    fun saveFavoriteAccount(request: FavoritosRequestModel, success: () -> Unit, onError: (() -> Unit)?) {
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        val service: FavoritosPixContract
        if (serviceCache.containsKey(FavoritosPixContract::class.java)) {
            service = serviceCache[FavoritosPixContract::class.java] as FavoritosPixContract
        } else {
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(FavoritosPixContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[FavoritosPixContract::class.java] = service
        }
        val favoriteCallback = SaveFavoriteCallback(success, onError, context)
        // If accountData is null, the account id sent is the text null, because toString is called
        // on the null result.
        service.saveFavorito(ApiConfig.current.applicationClientId,
            ApiClient.sessionId, ApiClient.accountData?.id.toString(), request)
            .enqueue(favoriteCallback)
    }

    /**
     * Runs function only from onEmptyBody, and errors are left entirely to the base class.
     */
    class DeletePixFavoriteCallback(private val function: () -> Unit, context: BaseActivity)
        : ResponseCallback<Void>(context, true, "Carregando...") {

            override fun onEmptyBody() {
                function()
            }

    }

    class SavePixKeyCallback(private val ok: () -> Unit, context: BaseActivity)
        : ResponseCallback<Void>(context, true, "Carregando...") {

        override fun onEmptyBody() {
            ok()
        }
    }

    /**
     * ok runs on an empty body, and error, when not null, takes over both the error-message path
     * and the call-failure path.
     */
    class SaveFavoriteCallback(
        private val ok: () -> Unit,
        private val error: (() -> Unit)?,
        context: BaseActivity
    ) : ResponseCallback<Void>(context, true, "Carregando...") {

        override fun showErrorMessage(message: String) {
            // invoke() yields Unit, which is never null, so super runs only when error is null.
            error?.invoke()
               ?: super.showErrorMessage(message)
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            error?.invoke()
               ?: super.onFailure(call, t)
        }

        override fun onEmptyBody() {
            ok()
        }

    }

}
