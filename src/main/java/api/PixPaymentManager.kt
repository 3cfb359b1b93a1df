package api

import android.os.Handler
import android.os.Looper
import api.client.ApiConfig
import api.client.CenterDialogRunnable
import app.errors.NullResponseException
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.service.PixPaymentManagerContract
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Callback
import retrofit2.Retrofit

/**
 * Sends the PIX payments of the password screens. It holds the screen, so the alert's button can
 * take the user back to the PIX home (BrinoRoNavigator).
 */
class PixPaymentManager(private val context: BaseSenhaActivity) : ActivityHolder {

  override val activity get() = context

  /**
   * Resolved once in init and kept for the manager's lifetime. Construction throws if the service
   * cannot be created.
   */
  private val pixPaymentManagerContract: PixPaymentManagerContract

  init {

    val apiClient =
        ApiClient(ApiConfig.current.pixPaymentManagerUrl, ApiConfig.current.accept)

    // Reuse the cached service or create it from the shared Retrofit instance
    val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
    if (serviceCache.containsKey(PixPaymentManagerContract::class.java)) {
      pixPaymentManagerContract =
          serviceCache[PixPaymentManagerContract::class.java] as PixPaymentManagerContract
    } else {
      // The built Retrofit is stored on apiClient so later service creation reuses it.
      val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
      apiClient.retrofit = retrofit
      pixPaymentManagerContract = retrofit.create(PixPaymentManagerContract::class.java)
          ?: throw NullResponseException(0)
      serviceCache[PixPaymentManagerContract::class.java] = pixPaymentManagerContract
    }

  }

  /**
   * Payment to a key or a QR code: POST payments.
   */
  fun pagarChave(pagamento: PagamentoPixModel, callback: Callback<PixPagamentoResponseModel>) {
    pixPaymentManagerContract.pagamentoPixChave(
        ApiConfig.current.applicationClientId, ApiClient.refreshToken!!,
        ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!,
        pagamento).enqueue(callback)
  }

  /**
   * Payment to a bank account: the same person's (ownership/same) or someone else's
   * (ownership/other), as the payment is marked.
   */
  fun pagarConta(pagamento: PagamentoPixModel, callback: Callback<PixPagamentoResponseModel>) {
    val clientId = ApiConfig.current.applicationClientId
    val accountId = ApiClient.accountData?.id!!
    val call = if (pagamento.isSamePerson) {
      pixPaymentManagerContract.pagamentoTitular(clientId, ApiClient.refreshToken!!, clientId,
          ApiClient.sessionId, accountId, pagamento)
    } else {
      pixPaymentManagerContract.pagamentoOutroTitular(clientId, ApiClient.refreshToken!!, clientId,
          ApiClient.sessionId, accountId, pagamento)
    }
    call.enqueue(callback)
  }

  /**
   * Withdrawal or change read from a QR code: POST payments with the withdrawal body.
   */
  fun pagarSaqueTroco(pixSaqueTroco: PixSaqueTrocoModel, callback: Callback<PixPagamentoResponseModel>) {
    pixPaymentManagerContract.pagamentoPixSaqueTroco(
        ApiConfig.current.applicationClientId, ApiClient.refreshToken!!,
        ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!,
        pixSaqueTroco).enqueue(callback)
  }

  companion object {
    /**
     * Posting to the main looper lets this be called from any thread while the dialog is still
     * built on the UI thread. Its button goes back to the PIX home.
     */
    @JvmStatic
    fun showAlert(manager: PixPaymentManager, alertMessage: String) {
      Handler(Looper.getMainLooper()).post(
          CenterDialogRunnable(
              manager.context,
              R.mipmap.ic_aviso_amarelo,
              manager.context.getString(R.string.sc_alert_title),
              alertMessage,
              manager.context.getString(R.string.info_dialog_button),
              false,
              BrinoRoNavigator(manager)
          )
      )
    }
  }

}
