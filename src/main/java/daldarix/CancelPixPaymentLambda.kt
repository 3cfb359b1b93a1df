package daldarix

import br.com.altelio.contadigital.model.request.PixCancelRequestModel
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import br.com.altelio.contadigital.service.PixPaymentManagerContract
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity
import api.client.ApiConfig
import api.ApiClient
import api.UnitActionCallbackB

/**
 * Confirm action of the cancel-schedule dialog: cancels one statement item's PIX payment and
 * runs callback once the cancellation is accepted.
 */
class CancelPixPaymentLambda(
    private val extratoItem: ExtratoPixResponseModel,
    private val activity: DaldaRixActivity,
    private val callback: () -> Any?
) : () -> Unit {

    override fun invoke() {
        // Create a request object for cancelling the PIX payment
        val cancelRequest = PixCancelRequestModel(
            extratoItem.endToEnd,
            extratoItem.transactionId,
            extratoItem.movementDate
        )

        // Get the API service instance for PIX payments
        val apiClient = ApiClient(
            ApiConfig.current.pixPaymentManagerUrl,
            ApiConfig.current.accept
        )
        // Reuse a cached service or create it from the client's Retrofit instance
        val serviceCache = apiClient.serviceCache
        val pixPaymentManagerService: PixPaymentManagerContract
        if (serviceCache.containsKey(PixPaymentManagerContract::class.java)) {
            pixPaymentManagerService =
                serviceCache[PixPaymentManagerContract::class.java] as PixPaymentManagerContract
        } else {
            var retrofit = apiClient.retrofit
            // Retrofit is built lazily and stored back on the client, so later services created
            // from it reuse it.
            if (retrofit == null) {
                retrofit = apiClient.createRetrofit()
            }
            apiClient.retrofit = retrofit
            pixPaymentManagerService = retrofit.create(PixPaymentManagerContract::class.java)
                ?: throw NullPointerException()
            // Keyed by the interface class, so later lookups on this client skip creation.
            serviceCache[PixPaymentManagerContract::class.java] = pixPaymentManagerService
        }

        // Create a callback instance for handling the cancel payment response
        val callbackInstance = UnitCallbackLambda(callback)

        // Call the cancel payment API method
        pixPaymentManagerService.cancelarPagamento(
            ApiConfig.current.applicationClientId,
            ApiClient.refreshToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            cancelRequest
        ).enqueue(
            UnitActionCallbackB(callbackInstance, activity)
        )
    }

}
