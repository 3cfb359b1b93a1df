/*
 * Requests an income report for the current account through ReportIncomeContract and hands the
 * parsed response back. The service is taken from this ApiClient's map, or created from its
 * Retrofit instance the first time. The enqueued callback keeps the default error handling and
 * also wraps the error text in an Exception for the caller.
 */
package api

import api.client.ResponseCallback
import api.client.Settings
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.model.request.ReportIncomeRequestModel
import br.com.altelio.contadigital.model.response.ReportIncomeResponseModel
import br.com.altelio.contadigital.service.ReportIncomeContract
import br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos.InformeRendimentosScreenActivity

class ReportIncomeService(activity: InformeRendimentosScreenActivity) {

    /**
     * The screen activity is kept as a BaseActivity, which the callback takes as its context.
     */
    private val context: BaseActivity = activity
    private val apiClient: ApiClient = ApiClient(Settings.ApiConfig.current.accountUrl, Settings.ApiConfig.current.accept)

    /**
     * Both handlers are required: onSuccessHandler receives the response, and onErrorHandler
     * receives an Exception whose message is the error text.
     */
    fun fetchIncomeReport(model: ReportIncomeRequestModel, onSuccessHandler: (ReportIncomeResponseModel) -> Unit, onErrorHandler: (Exception) -> Unit) {
        // Cached Retrofit service, created on first use
        val services = apiClient.services
        // Lookup keyed by the contract class; the cast holds because this file stores only a
        // ReportIncomeContract under this key.
        val contract = if (services.containsKey(ReportIncomeContract::class.java)) {
            services[ReportIncomeContract::class.java] as ReportIncomeContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // Throws NullResponseException(0) when create yields null, before any request is sent.
            val service = retrofit.create(ReportIncomeContract::class.java) ?: throw NullResponseException(0)
            services[ReportIncomeContract::class.java] = service
            service
        }
        // Here the account id is converted with toString rather than !!, so a missing accountData
        // or id sends the text "null" instead of throwing.
        contract
            .requestReportIncome(
                Settings.ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id.toString(),
                model
            )
            .enqueue(object : ResponseCallback<ReportIncomeResponseModel>(context, true, "Carregando...") {
                // Both failure paths call super first, then pass the same message to
                // onErrorHandler; onFailure is not overridden.
                override fun showErrorMessage(message: String) {
                    super.showErrorMessage(message)
                    onErrorHandler(Exception(message))
                }

                override fun showCallFailureDialog(message: String) {
                    super.showCallFailureDialog(message)
                    onErrorHandler(Exception(message))
                }

                override fun onSuccess(response: ReportIncomeResponseModel) {
                    onSuccessHandler(response)
                }
            })
    }
}
