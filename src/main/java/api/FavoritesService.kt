/*
 * Saves a favourite through the FavoritosContract service and chooses the endpoint and callback
 * from the request's favourite type. The service is looked up in the ApiClient's cache by its
 * contract class and is built from Retrofit only on a miss; both are then kept for later calls.
 * The call is enqueued, and its nested callbacks run function on an empty body and run onError,
 * when given, in place of the base error handling.
 */
package api

import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.service.FavoritosContract
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Retrofit

class FavoritesService(private val context: BaseActivity) {

    private val apiClient = ApiClient(
        ApiConfig.current.accountUrl, ApiConfig.current.accept)

    fun saveFavorite(request: FavoritosRequestModel, function: () -> Unit, onError: (() -> Unit)?) {
        // Reuse the cached service or create it from the shared Retrofit instance
        val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        val service: FavoritosContract
        if (serviceCache.containsKey(FavoritosContract::class.java)) {
            service = serviceCache[FavoritosContract::class.java] as FavoritosContract
        } else {
            // On a miss, a Retrofit already held by the client is reused, and it is written back
            // so the next miss skips buildRetrofit.
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(FavoritosContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[FavoritosContract::class.java] = service
        }
        // Only the exact, case-sensitive string EntreContas goes to saveFavoritoSemear, and every
        // other value goes to saveFavorito.
        val isBetweenAccounts = request.favoriteType == "EntreContas"
        if (isBetweenAccounts) {
            val favoriteCallback = SaveFavoriteBetweenAccountsCallback(function, onError, context)
            // If accountData is null, calling toString on the null-safe result gives the text
            // null, and that text is sent as the account id.
            service.saveFavoritoSemear(ApiConfig.current.applicationClientId,
                ApiClient.sessionId, ApiClient.accountData?.id.toString(), request)
                .enqueue(favoriteCallback)
        } else {
            val favoriteCallback = SaveFavoriteOtherCallback(function, onError, context)
            service.saveFavorito(ApiConfig.current.applicationClientId,
                ApiClient.sessionId, ApiClient.accountData?.id.toString(), request)
                .enqueue(favoriteCallback)
        }
    }

    class SaveFavoriteBetweenAccountsCallback(
        private val ok: () -> Unit,
        private val error: (() -> Unit)?,
        context: BaseActivity
    ) : ResponseCallback<Void>(context, true, "Carregando...") {

        override fun onEmptyBody() {
            ok()
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            // invoke() returns Unit and never null, so super runs only when no error handler was
            // passed; otherwise the handler fully replaces the base handling.
            error?.invoke()
               ?: super.onFailure(call, t)
        }

        override fun showErrorMessage(message: String) {
            error?.invoke()
               ?: super.showErrorMessage(message)
        }

    }

    class SaveFavoriteOtherCallback(
        private val ok: () -> Unit,
        private val error: (() -> Unit)?,
        context: BaseActivity
    ) : ResponseCallback<Void>(context, true, "Carregando...") {

        override fun onEmptyBody() {
            ok()
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            error?.invoke()
               ?: super.onFailure(call, t)
        }

        override fun showErrorMessage(message: String) {
            error?.invoke()
              ?: super.showErrorMessage(message)
        }

    }

}
