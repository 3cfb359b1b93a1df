/*
 * Calls the account endpoints of ContaContract: balance, account data, bank statements and an
 * account-data update. Each method first gets the ContaContract service from the ApiClient's
 * serviceCache, or builds the Retrofit instance and service on first use and stores both. It then
 * enqueues an asynchronous call with ApiConfig.current.applicationClientId, ApiClient.sessionId
 * and the id of ApiClient.accountData. Results reach the caller's handlers through anonymous
 * ResponseCallback subclasses, AccountDataCallback or BankStatementCallback.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.service.ContaContract
import api.client.AccountHelper
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import extrato.ExtratoErrorHandler
import extrato.ExtratoLoadCallback
import retrofit2.Call
import retrofit2.Retrofit

public class AccountApiClient(mContexto: AppCompatActivity) {
    private val context: AppCompatActivity
    private val apiClient: ApiClient

    init {
        this.context = mContexto
        val e = ApiClient.userId
        val a = ApiConfig.PRODUCTION
        val f = ApiConfig.current
        val c = f.accountUrl
        val o = f.accept
        // The base URL and accept value are read from ApiConfig.current once, here, while
        // applicationClientId is read again on every call.
        this.apiClient = ApiClient(c, o)
    }

    /**
     * onError receives null for server messages and transport failures, and an Exception only for
     * call failures, so callers cannot rely on a non-null argument.
     */
    public fun fetchAccountBalance(onSuccess: (Number) -> Unit, onError: (Exception?) -> Unit) {
        val b = this.apiClient
        val o: Any
        // Reuse the cached service, or create it once from the shared Retrofit instance
        if (b.serviceCache.containsKey(ContaContract::class.java)) {
            o = b.serviceCache[ContaContract::class.java] as ContaContract
        } else {
            var contract: Retrofit? = b.retrofit
            if (contract == null) {
                contract = b.createRetrofit()
            }
            // Storing the Retrofit instance back means later lookups for any service reuse it
            // instead of building another.
            b.retrofit = contract
            val impl = contract.create(ContaContract::class.java)
            if (impl != null) {
                val contractImpl: Any = impl
                b.serviceCache[ContaContract::class.java] = contractImpl
                o = contractImpl
            } else {
                // This throws synchronously to the caller before anything is enqueued, instead of
                // going through onError.
                throw NullResponseException(0)
            }
        }
        val contaContract = o as ContaContract
        var sessionId = ApiClient.sessionId
        // If accountData is null, the safe call gives null and toString() turns it into the string
        // "null", which is then sent as the account id.
        var accountId: String = ApiClient.accountData?.id.toString()

        var data: Call<Any> = contaContract.getAccountBalance(
            ApiConfig.current.applicationClientId,
            sessionId,
            accountId
        ) as Call<Any>
        // false is passed as the base class flag here, where patchAccountData lets its caller
        // choose it through showLoading.
        data.enqueue(object : ResponseCallback<Any>(this.context, false, "Carregando...")  {
          public override fun showErrorMessage(s: String) {
            super.showErrorMessage(s)
            onError.invoke(null)
          }

          public override fun showCallFailureDialog(message: String) {
            super.showCallFailureDialog(message)
            onError.invoke(Exception(message))
          }

          override fun onSuccess(o: Any) {
            // The body must be a Number, or this cast throws inside the callback.
            onSuccess.invoke(o as Number)
          }

            // The base handling runs first, then onError with null, which is the same argument the
            // server-message path gives.
            override fun onFailure(call: Call<Any>, e: Throwable) {
            super.onFailure(call, e)
              onError.invoke(null);
          }
        })
    }

    /**
     * onError is optional and gets no argument; the error handling and the cast to DadosContaModel
     * are in AccountDataCallback.
     */
    public fun fetchAccountData(onError: (() -> Unit)?, onSuccess: (DadosContaModel) -> Unit) {
        val b = this.apiClient
        val o: Any
        if (b.serviceCache.containsKey(ContaContract::class.java)) {
            o = b.serviceCache[ContaContract::class.java] as ContaContract
        } else {
            var contract: Retrofit? = b.retrofit
            if (contract == null) {
                contract = b.createRetrofit()
            }
            b.retrofit = contract
            val impl = contract.create(ContaContract::class.java)
            if (impl != null) {
                val contractImpl: Any = impl
                b.serviceCache[ContaContract::class.java] = contractImpl
                o = contractImpl
            } else {
                throw NullResponseException(0)
            }
        }
        val contaContract = o as ContaContract
        var data: Call<Any> = contaContract.getAccountData(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString()
        ) as Call<Any>
        data.enqueue(AccountDataCallback(this.context, onError, onSuccess))
    }

    /**
     * startDate and endDate are forwarded unchanged with no format check, and null is always sent
     * as the last request parameter.
     */
    internal fun fetchBankStatements(
        startDate: String,
        endDate: String,
        onSuccess: ExtratoLoadCallback,
        onError: ExtratoErrorHandler
    ) {
        val b = this.apiClient
        val o: Any
        if (b.serviceCache.containsKey(ContaContract::class.java)) {
            o = b.serviceCache[ContaContract::class.java] as ContaContract
        } else {
            var contract: Retrofit? = b.retrofit
            if (contract == null) {
                contract = b.createRetrofit()
            }
            b.retrofit = contract
            val impl = contract.create(ContaContract::class.java)
            if (impl != null) {
                val contractImpl: Any = impl
                b.serviceCache[ContaContract::class.java] = contractImpl
                o = contractImpl
            } else {
                throw NullResponseException(0)
            }
        }
        val contaContract = o as ContaContract
        var data: Call<Any> = contaContract.getBankStatements(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            startDate,
            endDate,
            null
        ) as Call<Any>
        data.enqueue(BankStatementCallback(onSuccess, onError, this.context))
    }

    /**
     * Only call failures reach onError with their message; server messages are shown by the base
     * class or the blocked-account dialog and are never passed to onError.
     */
    public fun patchAccountData(
            request: DadosContaModel,
            onSuccess: (Any) -> Unit,
            onError: (String) -> Unit,
            showLoading: Boolean
    ) {
        val b = this.apiClient
        val o: Any
        if (b.serviceCache.containsKey(ContaContract::class.java)) {
            o = b.serviceCache[ContaContract::class.java] as ContaContract
        } else {
            var contract: Retrofit? = b.retrofit
            if (contract == null) {
                contract = b.createRetrofit()
            }
            b.retrofit = contract
            val impl = contract.create(ContaContract::class.java)
            if (impl != null) {
                val contractImpl: Any = impl
                b.serviceCache[ContaContract::class.java] = contractImpl
                o = contractImpl
            } else {
                throw NullResponseException(0)
            }
        }

        val contaContract = o as ContaContract
        var data =  contaContract.patchAccountData(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            request
        )
        data.enqueue(object : ResponseCallback<Any>(this.context, showLoading, "Carregando...")  {
            public override fun showErrorMessage(s: String) {
                // A blocked password shows the blocked-account dialog instead of the plain error
                if (s.contains("Senha bloqueada")) {
                    AccountHelper(context).showBlockedAccountDialog()
                }
                else {
                    super.showErrorMessage(s)
                }
            }

            public override fun showCallFailureDialog(message: String) {
                super.showCallFailureDialog(message)
                onError.invoke(message)
            }

            override fun onSuccess(o: Any) {
              // The body is passed on uncast, so its type is left for the caller to check.
              onSuccess.invoke(o)
            }
        })
    }
}
