/*
 * Mode 0 saves the contactless setting. It builds a request from the activity's current card
 * configuration fields plus the switch's checked state, and sends it asynchronously. The
 * CartaoContract service comes from the client's serviceCache, or is created from the client's
 * Retrofit instance, which is itself built on first use and stored back. Results go through a
 * CardConfigurationCallback to the activity's SaveSuccessCallback, which also receives the request
 * and the switch state, or to its SaveErrorCallback. Any other mode only finishes the activity.
 */
package app.cartao

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import api.ApiClient
import api.CardConfigurationCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.model.request.CardConfigurationRequestModel
import br.com.altelio.contadigital.service.CartaoContract
import br.com.altelio.contadigital.ui.cartao.CartaoContactlessActivity

class ContactlessClickListener(
    @JvmField val activity: CartaoContactlessActivity,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The binding field is cast to SwitchCompat; its checked state is the only value
                // in the request that is not taken from cardConfiguration.
                val isChecked = (activity.binding.textView216 as SwitchCompat).isChecked
                val cardConfig = activity.cardConfiguration
                val requestModel = CardConfigurationRequestModel(
                    cardConfig.funcaoAtiva,
                    cardConfig.limiteContactlessSemSenha,
                    cardConfig.permiteCompraInternacional,
                    isChecked,
                    cardConfig.permiteControleMCC,
                    cardConfig.permiteEcommerce,
                    cardConfig.permiteSaque,
                    cardConfig.permiteTarjaMagnetica,
                    cardConfig.permiteWallet
                )
                val cartaoId = activity.cartaoId
                val cardConfigId = cardConfig.id
                val callback = CartaoContactlessActivity.SaveSuccessCallback(requestModel, activity, isChecked)
                val errorCallback = CartaoContactlessActivity.SaveErrorCallback(activity)
                val requester = activity.requester
                val apiClient = requester.apiClient
                // Reuse the cached service, or create it with the client's Retrofit instance and cache it
                val contract: CartaoContract
                if (apiClient.serviceCache.containsKey(CartaoContract::class.java)) {
                    contract = apiClient.serviceCache[CartaoContract::class.java] as CartaoContract
                } else {
                    // Storing the Retrofit instance back on the client lets later service lookups
                    // reuse it instead of building a new one.
                    val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                    apiClient.retrofit = retrofit
                    // If create returns null, NullResponseException(0) is thrown out of the click
                    // handler, and no request is sent.
                    val created = retrofit.create(CartaoContract::class.java) ?: throw NullResponseException(0)
                    apiClient.serviceCache[CartaoContract::class.java] = created
                    contract = created
                }
                // The call carries the shared auth token and session id, and is addressed by the
                // account number, the card id and the configuration id.
                val call = contract.saveConfigurationsCartaoContactless(
                    ApiConfig.instance.authToken,
                    ApiClient.sessionId,
                    ApiClient.dadosConta?.numeroConta.toString(),
                    cartaoId,
                    cardConfigId,
                    requestModel
                )
                // enqueue sends the request asynchronously, so the click returns at once and the
                // outcome arrives later through the callbacks.
                call.enqueue(CardConfigurationCallback(callback, errorCallback, requester.activity))
            }
            else -> {
                activity.finish()
            }
        }
    }
}
