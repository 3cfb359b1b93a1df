/*
 * Looks up an address by CEP through ComplementoCadastroContract.getEndereco. It reuses the
 * service cached in its ApiClient, or builds it and the Retrofit instance on first use. The URL
 * and accept value are read once at construction, and the application client id is read on each
 * lookup. Server messages and call failures both reach onError as Exceptions after the base class
 * handles them.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import br.com.altelio.contadigital.service.ComplementoCadastroContract
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import retrofit2.Call
import retrofit2.Retrofit

public class AddressLookupClient(mContexto: AppCompatActivity) {
    private val context: AppCompatActivity
    private val apiClient: ApiClient

    init {
        this.context = mContexto
        val e = ApiClient.userId
        val a = ApiConfig.PRODUCTION
        val f = ApiConfig.current
        val c = f.accountUrl
        val o = f.accept
        this.apiClient = ApiClient(c, o)
    }

    /**
     * The cep goes out as given with only the application client id, and no session or account id
     * is sent. The values returned by both lambdas are ignored.
     */
    public fun fetchAddressByCep(cep: String, onSuccess: (EnderecoContaModel) -> Any, onError: (Exception) -> Any) {
        val b = this.apiClient
        val o: Any
        // Reuse the cached service, or create it once from the shared Retrofit instance
        if (b.serviceCache.containsKey(ComplementoCadastroContract::class.java)) {
            o = b.serviceCache[ComplementoCadastroContract::class.java] as ComplementoCadastroContract
        } else {
            var retrofit: Retrofit? = b.retrofit
            if (retrofit == null) {
                retrofit = b.createRetrofit()
            }
            b.retrofit = retrofit
            val service = retrofit.create(ComplementoCadastroContract::class.java)
            if (service != null) {
                val cachedService: Any = service
                b.serviceCache[ComplementoCadastroContract::class.java] = cachedService
                o = cachedService
            } else {
                // This throws synchronously before any request is enqueued, without calling
                // onError.
                throw NullResponseException(0)
            }
        }

        val c = o as ComplementoCadastroContract
        val call: Call<Any> = c.getEndereco(ApiConfig.current.applicationClientId, cep) as Call<Any>
        call.enqueue(object : ResponseCallback<Any>(context, true, "Carregando...")  {
            public override fun showErrorMessage(s: String) {
                super.showErrorMessage(s)
                onError.invoke(Exception(s));
            }

            public override fun showCallFailureDialog(message: String) {
                super.showCallFailureDialog(message)
                onError.invoke(Exception(message))
            }

            public override fun onSuccess(o: Any) {
                // The body must be an EnderecoContaModel, or this cast throws.
                onSuccess.invoke(o as EnderecoContaModel)
            }
        })
    }
}
