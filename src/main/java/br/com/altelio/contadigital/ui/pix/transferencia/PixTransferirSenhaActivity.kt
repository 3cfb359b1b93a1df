package br.com.altelio.contadigital.ui.pix.transferencia

import android.content.Intent
import android.os.Bundle
import api.ApiClient
import api.FavoritosPixService
import api.PixConfirmCallback
import api.PixPaymentCallback
import api.PixPaymentManager
import api.PixReceiptCallback
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import app.pinentry.BaseSenhaActivity
import app.pix.listeners.PixFavoriteKeySaver
import app.pix.listeners.PixReceiptHandler
import app.pix.listeners.PixReceiptHandlerAlt
import app.pix.listeners.PixSenhaResultLambda
import app.pix.listeners.PixSenhaRetryLambda
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ConsultarDadosPagPixModel
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.ConsultaDadosPixResponseModel
import br.com.altelio.contadigital.service.PixKeyManagerContract
import com.google.gson.Gson

/**
 * Transaction password of a PIX transfer or payment ("pagamento", "tipo"). A payment to a key or QR
 * code goes to the payments endpoint; one to a bank account to the same- or other-ownership one.
 * The receipt opens on success, after the receiver is saved as a favourite when asked for.
 */
class PixTransferirSenhaActivity : BaseSenhaActivity() {

    lateinit var pagamento: PagamentoPixModel
    var tipo = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        tipo = intent.getIntExtra("tipo", 0)
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        pagamento.setTransactionalPassword(senha)
        pagamento.setAutbankMapId(authType)
        pagamento.setAutbankEncryptionToken(token)
        val manager = PixPaymentManager(this)
        if (pagamento.key != null) {
            manager.pagarChave(pagamento,
                PixPaymentCallback(PixSenhaResultLambda(this), manager, PixSenhaRetryLambda(this), this))
        } else if (pagamento.isSamePerson) {
            manager.pagarConta(pagamento, PixReceiptCallback(PixReceiptHandlerAlt(this), manager, this))
        } else {
            manager.pagarConta(pagamento, PixConfirmCallback(PixReceiptHandler(this), manager, this))
        }
    }

    /**
     * Saves the bank account just paid as a PIX favourite; the receipt does not wait for it.
     */
    fun addFavorite() {
        val request = FavoritosRequestModel()
        request.favoriteName = pagamento.beneficiaryName
        request.favoriteDocument = pagamento.documentBeneficiary
        request.bankIspb = pagamento.beneficiaryInstitutionCode
        request.institutionName = pagamento.beneficiaryInstitutionName
        request.agency = pagamento.beneficiaryAgencyCode
        request.accountNumber = pagamento.beneficiaryAccountNumber
        request.setAccountType(pagamento.beneficiaryAccountType)
        request.favoriteType = "Pix"
        FavoritosPixService(this).saveFavoriteAccount(request, {}, {})
    }

    /** The key's data, for saving it as a favourite. */
    class KeyDataCallback(activity: PixTransferirSenhaActivity, private val onData: (ConsultaDadosPixResponseModel) -> Unit) :
        ResponseCallback<ConsultaDadosPixResponseModel>(activity, true, "Carregando...") {
        override fun onSuccess(body: ConsultaDadosPixResponseModel) {
            onData(body)
        }
    }

    companion object {
        /**
         * Looks the paid key up (keys/receiver) and saves it as a favourite; then [intent], the
         * receipt, is started, when there is one.
         */
        fun saveFavorite(intent: Intent?, activity: PixTransferirSenhaActivity) {
            val apiClient = ApiClient(ApiConfig.current.pixKeyManagerUrl, ApiConfig.current.accept)
            // Reuse the cached service or create it from the shared Retrofit instance
            val serviceCache = apiClient.serviceCache
            val service = if (serviceCache.containsKey(PixKeyManagerContract::class.java)) {
                serviceCache[PixKeyManagerContract::class.java] as PixKeyManagerContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                val created = retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException(0)
                serviceCache[PixKeyManagerContract::class.java] = created
                created
            }
            val clientId = ApiConfig.current.applicationClientId
            val request = ConsultarDadosPagPixModel(activity.pagamento.keyType ?: 0, activity.pagamento.key)
            service.dadosRecebedor(clientId, ApiClient.refreshToken!!, clientId, ApiClient.sessionId,
                ApiClient.accountData?.id!!, request)
                .enqueue(KeyDataCallback(activity, PixFavoriteKeySaver(intent, activity)))
        }
    }
}
