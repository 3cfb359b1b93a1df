/*
 * Submits a change to the night Pix limit once the user's password is confirmed. onCreate reads
 * the "escolha" extra into choice and closes the screen when it is missing. When the base class
 * reports the confirmed password, onPasswordConfirmed builds a request from the option, choice,
 * password and token. It gets the limit-manager service from the client's cache, creating and
 * caching it on first use, and posts the request asynchronously; PixNightLimitSuccessDialog,
 * wrapped in ResultCallback, handles the reply.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import android.os.Bundle
import android.widget.TextView
import app.errors.NullResponseException
import app.pinentry.BaseSenhaActivity
import app.pix.limits.PixNightLimitSuccessDialog
import api.ApiClient
import api.ResultCallback
import api.client.ApiConfig
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixNightLimitRequestModel
import br.com.altelio.contadigital.service.PixLimitManagerContract

class PixMeuLimiteNoturnoSenhaActivity : BaseSenhaActivity() {

    /**
     * Null until onCreate reads the extra; it is sent unchanged as the request's choice.
     */
    var choice: String? = null

    override fun onPasswordConfirmed(senha: String, option: Int, token: String) {
        val requestModel = PixNightLimitRequestModel(option, choice, senha, token)

        val apiConfig = ApiConfig.currentConfig
        val apiClient = ApiClient(apiConfig.pixLimitManagerUrl, apiConfig.clientSettings)
        // Reuses the cached service instance or creates and caches a new one
        val serviceCache = apiClient.serviceCache
        val service: PixLimitManagerContract
        if (serviceCache.containsKey(PixLimitManagerContract::class.java)) {
            service = serviceCache[PixLimitManagerContract::class.java] as PixLimitManagerContract
        } else {
            // Builds Retrofit only when the client has none, then stores it so later lookups reuse
            // the same instance.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(PixLimitManagerContract::class.java)
                ?: throw NullResponseException(0)
            serviceCache[PixLimitManagerContract::class.java] = service
        }

        val callback = PixNightLimitSuccessDialog(this)
        val accountId = ApiClient.accountData?.id

        // refreshToken and accountId are forced non-null, so a missing session or account throws
        // before anything is enqueued.
        service.postNightLimit(
            apiConfig.applicationClientId, ApiClient.refreshToken!!,
            apiConfig.applicationClientId, ApiClient.sessionId,
            accountId!!, requestModel
        )
            .enqueue(ResultCallback(callback, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (headerBinding().titleView as TextView).text = getString(R.string.pix_meuslimites_title)

        choice = intent.getStringExtra("escolha")
        // Covers both an absent extra and an empty string; finish() closes the screen, but the
        // rest of onCreate still runs.
        if(choice.isNullOrEmpty())
            finish()
    }
}
