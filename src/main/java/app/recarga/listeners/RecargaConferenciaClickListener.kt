/*
 * Handles clicks on the recharge review screen, with the constructor action choosing the behavior:
 * 0 animates the layout, 1 toggles the favorite state, and any other value starts the recharge. To
 * mark a favorite, it opens the add-favorite screen with the model as JSON and request code 1. An
 * existing favorite instead gets a confirmation sheet whose confirm action is held by the
 * activity. The recharge path builds an API client, gets the Retrofit service, and queues the
 * request so the activity's RecargaCallback receives the text result.
 */
package app.recarga.listeners

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiClient
import api.TextResultCallback
import api.client.ApiConfig
import api.client.DialogFactory
import api.client.TransitionUtils
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.RecargaContract
import br.com.altelio.contadigital.ui.recarga.RecargaAdicionaTelFavoritoActivity
import br.com.altelio.contadigital.ui.recarga.RecargaConferenciaActivity
import com.google.gson.Gson

class RecargaConferenciaClickListener(
    private val activity: RecargaConferenciaActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            when (action) {
                0 -> {
                    TransitionUtils.animateConstraints(this, ((binding.contentRoot) as ConstraintLayout).id, binding.cardBodyScroll.id, RecargaConferenciaActivity.AnimationEnd(this), false)
                }
                1 -> {
                    if (!model.isFavorite) {
                        val intent = Intent(this, RecargaAdicionaTelFavoritoActivity::class.java)
                        val gson = Gson()
                        intent.putExtra("modelo", gson.toJson(model))
                        startActivityForResult(intent, 1)
                    } else {
                        DialogFactory.showBottomOptionsDialog(this, getString(R.string.alert_titulo_tel_favorito), getString(R.string.alert_remove_tel_favorito), getString(R.string.desc_btn_canc_favorito), RecargaConferenciaActivity.DismissAction, getString(R.string.btn_conf_remove_fav), true, RecargaConferenciaActivity.ConfirmAction(this), true)
                    }
                }
                else -> {
                    val config = ApiConfig.current
                    val apiClient = ApiClient(config.baseUrl, config.options)
                    // Reuse a cached service instance, creating and caching it on first use
                    val services = apiClient.services
                    val contract: RecargaContract
                    if (services.containsKey(RecargaContract::class.java)) {
                        contract = services[RecargaContract::class.java] as RecargaContract
                    } else {
                        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                        apiClient.retrofit = retrofit
                        // If create returns null, the recharge stops with NullResponseException
                        // before anything is cached.
                        contract = retrofit.create(RecargaContract::class.java) ?: throw NullResponseException(0)
                        services[RecargaContract::class.java] = contract
                    }
                    val callback = RecargaConferenciaActivity.RecargaCallback(this)
                    val sessionId = ApiClient.sessionId
                    val accountData = ApiClient.accountData
                    // The request carries the configured client id, the current session id and the
                    // account id as text. TextResultCallback passes the outcome to
                    // RecargaCallback, so this click returns without waiting for a result.
                    contract.iniciaRecarga(ApiConfig.current.applicationClientId, sessionId, (accountData?.id).toString()).enqueue(TextResultCallback(callback, this))
                }
            }
        }
    }
}
