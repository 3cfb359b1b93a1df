/*
 * Routes clicks on the key-based favorite registration screen by the action id fixed at
 * construction. Ids 0 and 2 close the screen, and id 1 opens a dropdown of key types anchored
 * under the search field. Any other id normalizes the typed key and sends an asynchronous lookup
 * to the PIX key manager service. The lookup result reaches the activity through a
 * ConsultaDadosListener wrapped in a DadosPagPixCallback.
 */
package app.favoritos.listeners

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import api.ApiClient
import api.DadosPagPixCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ConsultarDadosPagPixModel
import br.com.altelio.contadigital.service.PixKeyManagerContract
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity
import br.com.altelio.contadigital.ui.favoritos.FavoritoCadastrarComChaveActivity.ConsultaDadosListener

/**
 * Atribuição genérica de OnClickListener para a tela de cadastro de chave de favoritos.
 */
class CadastroChaveClickListener(private val activity: FavoritoCadastrarComChaveActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                activity.finishWithTransition()
            }
            1 -> {
                // A fresh popup is built on every click and stored in mTextHelper, replacing the
                // previous reference; its entries come from mListaTiposChave.
                activity.mTextHelper = ListPopupWindow(activity)
                activity.mTextHelper?.setAdapter(
                    ArrayAdapter(
                        activity,
                        R.layout.activity_pix_transferencia_lista_tipos_chave,
                        activity.mListaTiposChave)
                )
                activity.mTextHelper?.anchorView = activity.binding.accountBankSearchInputAnchor
                // Non-modal, so touches and keys outside the list still reach the rest of the
                // window instead of being captured by the popup.
                activity.mTextHelper?.isModal = false
                // Selections made in the popup are handled by ItemClickDispatcher under id 1.
                activity.mTextHelper?.setOnItemClickListener(
                    ItemClickDispatcher(activity, 1))
                activity.mTextHelper?.show()
            }
            2 -> {
                activity.finishWithTransition()
            }
            else -> {
                var valorChave = activity.binding.chaveInput.text.toString()
                // For key types 0 through 2, the mask characters are stripped, so (11) 2345-6789
                // becomes 1123456789. Other types are sent exactly as typed, spaces included.
                if (activity.tipoChave in 0..2) {
                    valorChave = valorChave
                        .replace("(","")
                        .replace(")","")
                        .replace("-","")
                        .replace(".","")
                        .replace(" ","")
                        .replace("/","")
                }

                val respostaConsultaDadosListener = ConsultaDadosListener(activity)
                val dadosPesquisa = ConsultarDadosPagPixModel(
                    activity.tipoChave,
                    valorChave
                )

                // A new ApiClient is created on each click from the current configuration's PIX
                // key manager URL and accept value.
                val apiConfiguration = ApiConfig.current
                val client = ApiClient(apiConfiguration.pixKeyManagerUrl, apiConfiguration.accept)
                // Reutiliza o serviço já criado ou cria um novo e o guarda
                val services = client.services
                val service: PixKeyManagerContract
                if (services.containsKey(PixKeyManagerContract::class.java)) {
                    service = services[PixKeyManagerContract::class.java] as PixKeyManagerContract
                } else {
                    // When the client has no Retrofit instance yet, one is created and kept on the
                    // client. The service proxy is then stored in services, so later lookups on
                    // that map find it.
                    val retrofit = client.retrofit ?: client.createRetrofit()
                    client.retrofit = retrofit
                    service = retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException()
                    services[PixKeyManagerContract::class.java] = service
                }
                val clientId = ApiConfig.current.applicationClientId
                // Sends the request asynchronously with enqueue. accessToken and the account id
                // must be non-null here, otherwise the !! operators throw NullPointerException
                // before anything is sent. The client id is passed in two argument positions.
                service.dadosRecebedorHideDocument(
                    clientId,
                    ApiClient.accessToken!!,
                    clientId,
                    ApiClient.sessionId,
                    ApiClient.accountData?.id!!,
                    dadosPesquisa
                ).enqueue(DadosPagPixCallback(respostaConsultaDadosListener, activity))
            }
        }
    }
}
