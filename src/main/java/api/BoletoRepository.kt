/*
 * Sends boleto payment requests through PagamentoBoletoContract: updating a payment, submitting a
 * barcode, and confirming a payment with a password request. Each method first takes the contract
 * from its ApiClient's service map, building and storing the Retrofit instance and service if they
 * are missing. It then enqueues an asynchronous call whose callback hands the result to the
 * caller's lambdas. All three calls send the configured client id, ApiClient.sessionId and the id
 * of ApiClient.accountData, so an account with an id must be set before any of them runs.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import api.client.Settings
import app.errors.NullResponseException
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.service.PagamentoBoletoContract
import retrofit2.Call

class BoletoRepository(mContexto: AppCompatActivity) {
    private val context: AppCompatActivity = mContexto
    /**
     * Reads accountUrl and accept from the current ApiConfig once, when the repository is
     * constructed.
     */
    private val apiClient: ApiClient = ApiClient(Settings.ApiConfig.current.accountUrl, Settings.ApiConfig.current.accept)

    /**
     * Sends boleto as the update for payment paymentId, with the loading indicator always on;
     * unlike payBarcode, onFailure is not overridden here.
     */
    fun payBoleto(paymentId: String, boleto: BoletoModel, onSuccessHandler: (BoletoModel) -> Unit, onErrorHandler: () -> Unit) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        // Lookup keyed by the contract class; the cast holds because this file stores only a
        // PagamentoBoletoContract under this key.
        val contract = if (services.containsKey(PagamentoBoletoContract::class.java)) {
            services[PagamentoBoletoContract::class.java] as PagamentoBoletoContract
        } else {
            // Reuses a Retrofit instance already built on this ApiClient, for example by another
            // contract, and stores it back so later lookups build nothing.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // Throws NullResponseException(0) when create yields null, before any request is sent.
            val service = retrofit.create(PagamentoBoletoContract::class.java) ?: throw NullResponseException(0)
            services[PagamentoBoletoContract::class.java] = service
            service
        }
        // The !! on the account id throws NullPointerException when accountData or its id is null,
        // so the call is not enqueued without an account.
        contract
            .patchPagamento(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                paymentId,
                boleto
            )
            .enqueue(object : ResponseCallback<BoletoModel>(context, true, "Carregando...") {

                // Both failure overrides call super first and only then notify the caller, so
                // onErrorHandler runs after the base class's handling.
                override fun showErrorMessage(message: String) {
                    super.showErrorMessage(message)
                    onErrorHandler()
                }

                override fun showCallFailureDialog(message: String) {
                    super.showCallFailureDialog(message)
                    onErrorHandler()
                }

                override fun onSuccess(response: BoletoModel) {
                    onSuccessHandler(response)
                }
            })
    }

    /**
     * Same flow as payBoleto but submits a barcode; showLoading is passed to the callback instead
     * of the fixed true.
     */
    fun payBarcode(barcode: String, showLoading: Boolean, onSuccessHandler: (BoletoModel) -> Unit, onErrorHandler: () -> Unit) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        val contract = if (services.containsKey(PagamentoBoletoContract::class.java)) {
            services[PagamentoBoletoContract::class.java] as PagamentoBoletoContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(PagamentoBoletoContract::class.java) ?: throw NullResponseException(0)
            services[PagamentoBoletoContract::class.java] = service
            service
        }
        contract
            .postCodigoBarras(Settings.ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!, barcode)
            .enqueue(object : ResponseCallback<BoletoModel>(context, showLoading, "Carregando...") {

                override fun showErrorMessage(message: String) {
                    super.showErrorMessage(message)
                    onErrorHandler()
                }

                override fun showCallFailureDialog(message: String) {
                    super.showCallFailureDialog(message)
                    onErrorHandler()
                }

                override fun onSuccess(response: BoletoModel) {
                    onSuccessHandler(response)
                }

                // Also covers onFailure, calling onErrorHandler after the base class's handling of
                // the failed call.
                override fun onFailure(call: Call<BoletoModel>, t: Throwable) {
                    super.onFailure(call, t)
                    onErrorHandler()
                }
            })
    }

    /**
     * There is no error handler. The callback receives this repository, the boleto and the
     * password request; onSuccessHandler gets the payment's authentication (NSU).
     */
    fun confirmBoletoPayment(boleto: BoletoModel, passwordRequest: RequestSenhaModel, onSuccessHandler: (String) -> Unit) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        val contract = if (services.containsKey(PagamentoBoletoContract::class.java)) {
            services[PagamentoBoletoContract::class.java] as PagamentoBoletoContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service = retrofit.create(PagamentoBoletoContract::class.java) ?: throw NullResponseException(0)
            services[PagamentoBoletoContract::class.java] = service
            service
        }
        // boleto.id!! and the account id!! both throw NullPointerException before enqueueing when
        // missing; results and errors go to BoletoErrorCallback.
        contract
            .postPagamento(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                boleto.id!!,
                passwordRequest
            )
            .enqueue(BoletoErrorCallback(onSuccessHandler, this, boleto, passwordRequest, context))
    }
}

/**
 * The payment screens name the boleto service BoletoPaymentService.
 */
typealias BoletoPaymentService = BoletoRepository
