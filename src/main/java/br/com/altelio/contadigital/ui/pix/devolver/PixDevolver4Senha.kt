/*
 * Runs a password-confirmation screen that sends a Pix refund request. onCreate parses the item
 * extra from JSON into the statement entry being refunded. When BaseSenhaActivity reports a
 * confirmed password, onPasswordConfirmed builds a PixDevolucaoModel from that entry together with
 * the password, attempt count and token. It then obtains the PixPaymentManagerContract service and
 * sends devolucaoPix asynchronously. The response goes to DevolucaoCallback, which is given a
 * SenhaSuccessCallback for this screen.
 */
package br.com.altelio.contadigital.ui.pix.devolver

import android.os.Bundle
import android.widget.TextView
import api.ApiClient
import api.DevolucaoCallback
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixDevolucaoModel
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import br.com.altelio.contadigital.service.PixPaymentManagerContract
import com.google.gson.Gson
import app.errors.NullResponseException
import app.pix.devolver.SenhaSuccessCallback
import api.client.ApiConfig

class PixDevolver4Senha : BaseSenhaActivity() {
    /**
     * Filled only from the item extra in onCreate, and read in onPasswordConfirmed.
     */
    lateinit var extratoPixResponseModel: ExtratoPixResponseModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (headerBinding().titleView as TextView).text = getString(R.string.pix_devolver_txt13)
        // Without this extra the model stays uninitialised, and onPasswordConfirmed then throws
        // UninitializedPropertyAccessException on first access.
        val intentItem = intent.getStringExtra("item")
        intentItem?.let {
            // Gson maps the JSON fields onto ExtratoPixResponseModel; malformed JSON makes Gson
            // throw here, during onCreate.
            extratoPixResponseModel = Gson().fromJson(it, ExtratoPixResponseModel::class.java) as ExtratoPixResponseModel
        }
    }

    override fun onPasswordConfirmed(senha: String, tentativas: Int, token: String) {
        // The refund reuses the entry's value, its endToEnd id and its payingDocument; the last
        // two may be null.
        val value = extratoPixResponseModel.value
        val transactionId: String? = extratoPixResponseModel.endToEnd
        val refundDocument: String? = extratoPixResponseModel.payingDocument
        val pixDevolucaoModel =
            PixDevolucaoModel(senha, value, transactionId, refundDocument, tentativas, token)
        val apiClient = ApiClient(ApiConfig.current.pixPaymentManagerUrl, ApiConfig.current.accept)

        // Reuses the cached service, or creates it from the client's Retrofit instance and caches it.
        val serviceCache = apiClient.serviceCache
        val pixPaymentManagerService: PixPaymentManagerContract
        if (serviceCache.containsKey(PixPaymentManagerContract::class.java)) {
            pixPaymentManagerService = serviceCache[PixPaymentManagerContract::class.java] as PixPaymentManagerContract
        } else {
            var retrofit = apiClient.retrofit
            // A Retrofit instance is built only when the client has none, then stored back on the
            // client so later service creation reuses it.
            if (retrofit == null) {
                retrofit = apiClient.buildRetrofit()
            }
            apiClient.retrofit = retrofit
            pixPaymentManagerService = retrofit.create(PixPaymentManagerContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[PixPaymentManagerContract::class.java] = pixPaymentManagerService
        }

        val successCallback = SenhaSuccessCallback(this)
        val clientId = ApiConfig.current.applicationClientId
        val sessionId = ApiClient.sessionId
        val accountId = ApiClient.accountData?.id
        val refreshToken = ApiClient.refreshToken
        // refreshToken and accountData.id must be set beforehand; otherwise !! throws
        // NullPointerException before anything is sent. enqueue returns at once, and the result
        // arrives later in DevolucaoCallback.
        pixPaymentManagerService.devolucaoPix(
            clientId,
            refreshToken!!,
            clientId,
            sessionId,
            accountId!!,
            pixDevolucaoModel,
        ).enqueue(DevolucaoCallback(successCallback, this))
    }
}
