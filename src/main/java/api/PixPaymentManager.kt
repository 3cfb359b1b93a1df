package api

import android.os.Handler
import android.os.Looper
import api.client.ApiConfig
import api.client.CenterDialogRunnable
import app.errors.NullResponseException
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.PixPaymentManagerContract
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class PixPaymentManager(private val context: BaseSenhaActivity) {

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

  companion object {
    /**
     * Posting to the main looper lets this be called from any thread while the dialog is still
     * built on the UI thread. PixAlertListener receives the manager.
     */
    fun showAlert(manager: PixPaymentManager, alertMessage: String) {
      Handler(Looper.getMainLooper()).post(
          CenterDialogRunnable(
              manager.context,
              R.mipmap.ic_aviso_amarelo,
              manager.context.getString(R.string.sc_alert_title),
              alertMessage,
              manager.context.getString(R.string.info_dialog_button),
              false,
              PixAlertListener(manager)
          )
      )
    }
  }

}
