/*
 * Click listener for the key-based Pix transfer screen; the action given at construction picks the
 * behavior. Action 0 opens a popup list of key types anchored to the key-type label. Action 1 runs
 * LayoutHelper.setup with the activity's LayoutCallback. Any other value looks up the receiver for
 * the typed key. It cleans the key, gets a PixKeyManagerContract from the API client's service
 * cache, and enqueues the request with ReceiverDataHandler handling the result.
 */
package app.pix.listeners

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ConsultarDadosPagPixModel
import br.com.altelio.contadigital.service.PixKeyManagerContract
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import app.errors.NullResponseException
import api.client.ApiConfig
import api.client.LayoutHelper
import app.favoritos.listeners.ItemClickDispatcher
import api.ApiCallback
import api.ApiClient
import retrofit2.Retrofit

class PixTransferComChaveClickListener(
    private val activity: PixTransferirComChaveParaQuemActivity, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Each click builds a new popup and overwrites activity.tintHelper with it before
                // showing it.
                activity.tintHelper = ListPopupWindow(activity).apply {
                    setAdapter(
                        ArrayAdapter(
                            activity,
                            R.layout.activity_pix_transferencia_lista_tipos_chave,
                            activity.mListaTiposChave
                        )
                    )
                    anchorView = activity.binding.tvTipoChave
                    isModal = false
                    setOnItemClickListener(ItemClickDispatcher(activity, 5))
                }
                activity.tintHelper?.show()
            }
            1 -> {
                LayoutHelper.setup(
                    activity,
                    activity.binding.clConteudoLayout.id,
                    activity.binding.clMainCardBody.id,
                    PixTransferirComChaveParaQuemActivity.LayoutCallback(activity),
                    false
                )
            }
            else -> {

                var value = activity.binding.etChave.text.toString()

                // Only key-type indexes 0, 1 and 2 lose parentheses, hyphens, dots, spaces and
                // slashes, so "(12) 345-6.7/8" is sent as "12345678"; any other index sends the
                // text as typed.
                if (activity.tipoChaveIndex >= 0 && activity.tipoChaveIndex < 3) {
                    value =
                        value.replace("(", "")
                            .replace(")", "")
                            .replace("-", "")
                            .replace(".", "")
                            .replace(" ", "")
                            .replace("/", "")
                }

                val clientCache = ApiConfig.current
                val apiClient = ApiClient(clientCache.pixKeyManagerUrl, clientCache.accept)
                // Reuse the cached service or create it from the client's Retrofit instance
                val services = apiClient.serviceCache
                val service: Any
                // A cached service for the interface class is reused. Otherwise the client's
                // Retrofit is created if absent and stored back, the service is built, and it is
                // cached under the interface class. A null from create becomes
                // NullResponseException(0).
                if (services.containsKey(PixKeyManagerContract::class.java)) {
                    service = services[PixKeyManagerContract::class.java] as PixKeyManagerContract
                } else {
                    val retrofit: Retrofit = apiClient.retrofit ?: apiClient.createRetrofit()
                    apiClient.retrofit = retrofit
                    service = retrofit.create(PixKeyManagerContract::class.java)
                        ?: throw NullResponseException(0)
                    services[PixKeyManagerContract::class.java] = service
                }
                val contract = service as PixKeyManagerContract

                // Both client-id arguments use applicationClientId. The refresh token and account
                // id are forced non-null with !!, so a click while either is null throws instead
                // of sending. The body carries the key-type index and the cleaned key.
                contract.dadosRecebedorHideDocument(
                    ApiConfig.current.applicationClientId,
                    ApiClient.refreshToken!!,
                    ApiConfig.current.applicationClientId,
                    ApiClient.sessionId,
                    ApiClient.accountData?.id!!,
                    ConsultarDadosPagPixModel(
                        activity.tipoChaveIndex,
                        value
                    )
                )
                    .enqueue(
                        ApiCallback(
                            PixTransferirComChaveParaQuemActivity.ReceiverDataHandler(activity),
                            activity
                        )
                    )
            }
        }
    }
}
