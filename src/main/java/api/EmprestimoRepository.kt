/*
 * Calls the loan endpoints of EmprestimoContract: status lookup, contract conclusion, loan
 * generation and loan simulation. Each method takes the contract from its ApiClient's service map,
 * creating the Retrofit instance and service on first use. It then enqueues an asynchronous
 * request carrying the client id, session id and account id, and delivers the parsed body to the
 * caller's lambda. loadStatus and solicitarEmprestimo only forward to getLoanStatus and
 * generateLoan. A blocked-password error while concluding a contract opens the blocked-account
 * dialog instead of the usual message.
 */
package api

import api.client.AccountHelper
import api.client.ResponseCallback
import api.client.Settings
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.EmprestimoAcceptRequestModel
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoEmAnaliseModel
import br.com.altelio.contadigital.model.response.EmprestimoResponseModel
import br.com.altelio.contadigital.model.response.EmprestimoStatusModel
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import br.com.altelio.contadigital.service.EmprestimoContract

class EmprestimoRepository(mContexto: BaseActivity) {
    private val context: BaseActivity = mContexto
    /**
     * Reads accountUrl and accept from the current ApiConfig once, when the repository is
     * constructed.
     */
    private val apiClient: ApiClient = ApiClient(Settings.ApiConfig.current.accountUrl, Settings.ApiConfig.current.accept)

    /**
     * carregaFrase becomes the loading text of the callback, where the other methods use the fixed
     * "Carregando...".
     */
    fun getLoanStatus(
        carregaFrase: String,
        onResult: (EmprestimoStatusModel?) -> Unit
    ) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        // Lookup keyed by the contract class; the cast holds because this file stores only an
        // EmprestimoContract under this key.
        val contract = if (services.containsKey(EmprestimoContract::class.java)) {
            services[EmprestimoContract::class.java] as EmprestimoContract
        } else {
            // Reuses a Retrofit instance already built on this ApiClient and stores it back, so it
            // is built at most once per lookup miss.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // Throws NullResponseException(0) when create yields null, before any request is sent.
            val service = retrofit.create(EmprestimoContract::class.java) ?: throw NullResponseException(0)
            services[EmprestimoContract::class.java] = service
            service
        }
        // The !! on the account id throws NullPointerException before enqueueing when no account
        // data or id is set; the same holds for every request in this class.
        contract
            .getStatusEmprestimo(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!
            )
            .enqueue(LoanStatusCallback(carregaFrase, onResult, context))
    }

    /**
     * Second name for getLoanStatus; it adds no behavior of its own.
     */
    fun loadStatus(carregaFrase: String, onResult: (EmprestimoStatusModel?) -> Unit) = getLoanStatus(carregaFrase, onResult)

    /**
     * The four arguments are wrapped in an EmprestimoAcceptRequestModel in this order; idDocument
     * and installments may be null. No error lambda is taken, so onResult is called only on
     * success.
     */
    fun concludeLoanContract(
        idDocument: String?,
        senhaCriptografada: String,
        token: String,
        installments: Int?,
        onResult: (Any) -> Unit
    ) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        val contract = if (services.containsKey(EmprestimoContract::class.java)) {
            services[EmprestimoContract::class.java] as EmprestimoContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(EmprestimoContract::class.java) ?: throw NullResponseException(0)
            services[EmprestimoContract::class.java] = service
            service
        }
        contract
            .postConcluiContratacao(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                EmprestimoAcceptRequestModel(idDocument, senhaCriptografada, token, installments)
            )
            .enqueue(object : ResponseCallback<Any>(context, true, "Carregando...") {
                // The match is a substring test against the localized
                // R.string.error_senha_bloqueada text, so it depends on parsedMessage containing
                // that exact resource text in the current locale.
                override fun showErrorMessage(parsedMessage: String) {
                    // On this branch the blocked-account dialog replaces the default message,
                    // since super is not called.
                    if (parsedMessage.contains(context.getString(R.string.error_senha_bloqueada))) {
                        AccountHelper(context).showBlockedAccountDialog()
                    } else {
                        super.showErrorMessage(parsedMessage)
                    }
                }

                override fun onSuccess(response: Any) {
                    onResult(response)
                }
            })
    }

    /**
     * Sends model unchanged; only success reaches onResult, and failures get just
     * ResponseCallback's default handling.
     */
    fun generateLoan(
        model: EmprestimoEmAnaliseModel,
        onResult: (EmprestimoResponseModel) -> Unit
    ) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        val contract = if (services.containsKey(EmprestimoContract::class.java)) {
            services[EmprestimoContract::class.java] as EmprestimoContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(EmprestimoContract::class.java) ?: throw NullResponseException(0)
            services[EmprestimoContract::class.java] = service
            service
        }
        contract
            .postGerarEmprestimo(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                model
            )
            .enqueue(object : ResponseCallback<EmprestimoResponseModel>(context, true, "Carregando...") {
                override fun onSuccess(response: EmprestimoResponseModel) {
                    onResult(response)
                }
            })
    }

    /**
     * Second name for generateLoan; it adds no behavior of its own.
     */
    fun solicitarEmprestimo(model: EmprestimoEmAnaliseModel, onResult: (EmprestimoResponseModel) -> Unit) = generateLoan(model, onResult)

    /**
     * onErrorHandler is optional: both failure overrides call it through ?.invoke, so when it is
     * null failures get only the default handling.
     */
    fun simulateLoan(
        model: SimulacaoEmprestimoRequestModel,
        onSuccessHandler: (List<SimulacaoEmprestimoResponseModel>) -> Unit,
        onErrorHandler: (() -> Unit)?
    ) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        val contract = if (services.containsKey(EmprestimoContract::class.java)) {
            services[EmprestimoContract::class.java] as EmprestimoContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(EmprestimoContract::class.java) ?: throw NullResponseException(0)
            services[EmprestimoContract::class.java] = service
            service
        }
        contract
            .postGerarSimulacaoEmprestimo(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                model
            )
            .enqueue(object : ResponseCallback<List<SimulacaoEmprestimoResponseModel>>(context, true, "Carregando...") {
                // super runs first, so the default message is handled before the caller's optional
                // handler.
                override fun showErrorMessage(message: String) {
                    super.showErrorMessage(message)
                    onErrorHandler?.invoke()
                }

                override fun showCallFailureDialog(message: String) {
                    super.showCallFailureDialog(message)
                    onErrorHandler?.invoke()
                }

                override fun onSuccess(response: List<SimulacaoEmprestimoResponseModel>) {
                    onSuccessHandler(response)
                }
            })
    }

    /**
     * Status lookup callback: the status, or null when the answer has no body.
     */
    class LoanStatusCallback(
        carregaFrase: String,
        private val onResult: (EmprestimoStatusModel?) -> Unit,
        context: BaseActivity
    ) : ResponseCallback<EmprestimoStatusModel>(context, true, carregaFrase) {
        /**
         * A body that is present goes to onResult as it is.
         */
        override fun onSuccess(body: EmprestimoStatusModel) {
            onResult(body)
        }

        /**
         * Null here stands only for an empty body, because neither override passes a failure to
         * onResult.
         */
        override fun onEmptyBody() {
            onResult(null)
        }
    }
}

/** The loan screens name the loan repository LoanService. */
typealias LoanService = EmprestimoRepository
