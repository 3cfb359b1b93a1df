/*
 * Reads the top-up chosen earlier from the JSON extra "modelo" in onCreate. Once the base class
 * reports the password confirmed, it sends a single top-up request built from the shared ApiConfig
 * values and the ApiClient session state. The model has to be parsed before onPasswordConfirmed
 * runs, because the request path uses its id. The response is handed to RealizaRecargaCallback,
 * which wraps RecargaSenhaResultCallback around this activity.
 */
package br.com.altelio.contadigital.ui.recarga

import android.os.Bundle
import api.ApiClient
import api.RealizaRecargaCallback
import api.client.ApiConfig
import app.pinentry.BaseSenhaActivity
import app.recarga.listeners.RecargaSenhaResultCallback
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.RecargaModel
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.service.RecargaContract
import com.google.gson.Gson

/**
 * Confirms the top-up "modelo" (JSON) with the transaction password (POST v2 top-ups/{top_up});
 * the protocol opens the receipt (RecargaSenhaResultCallback).
 */
class RecargaSenhaActivity : BaseSenhaActivity() {

    /**
     * Assigned in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var model: RecargaModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerBinding().titleView.text = getString(R.string.recarga_title_2)
        model = Gson().fromJson(intent.getStringExtra("modelo"), RecargaModel::class.java)
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        // Uses the client's Retrofit instance when it has one, else builds one and stores it back
        // on the client.
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        retrofit.create(RecargaContract::class.java).realizaRecarga(
            ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), model.id.toString(),
            RequestSenhaModel(senha, token, authType)
        ).enqueue(RealizaRecargaCallback(RecargaSenhaResultCallback(this), this))
    }
}
