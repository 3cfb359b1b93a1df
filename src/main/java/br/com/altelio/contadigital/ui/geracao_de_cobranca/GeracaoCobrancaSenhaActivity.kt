/*
 * Keeps the request code from the extra. When the base class reports a confirmed password, it
 * sends the generation request with that password, the token and the auth type. Success goes to
 * ReceiptNavigationAction and failure to LoadErrorHandler, both built with this activity.
 */
package br.com.altelio.contadigital.ui.geracao_de_cobranca

import android.os.Bundle
import api.ApiClient
import api.ExceptionForwardingCallback
import api.client.ApiConfig
import app.billing.click.LoadErrorHandler
import app.billing.click.ReceiptNavigationAction
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.service.GeracaoCobrancaContract

/**
 * Generates the boleto of the request "codigoBoleto" with the transaction password
 * (POST billets/requests/{request}); its key opens the receipt (ReceiptNavigationAction).
 */
class GeracaoCobrancaSenhaActivity : BaseSenhaActivity() {

    var codigoBoleto: String? = null

    /** Set while the request runs, so the keypad sends it once. */
    var isNavigating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerBinding().titleView.text = getString(R.string.gerar_cobranca_title)
        codigoBoleto = intent.getStringExtra("codigoBoleto")
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        // Only this method sets the flag here. A second confirmation while it is true returns
        // before any request is built.
        if (isNavigating) return
        isNavigating = true
        val apiClient = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
        apiClient.retrofit = retrofit
        // The request code is sent empty when the extra was missing.
        retrofit.create(GeracaoCobrancaContract::class.java).postGerarCobranca(
            ApiConfig.current.applicationClientId, ApiClient.sessionId,
            ApiClient.accountData?.id.toString(), codigoBoleto.orEmpty(),
            RequestSenhaModel(senha, token, authType)
        ).enqueue(ExceptionForwardingCallback(ReceiptNavigationAction(this), LoadErrorHandler(this), this))
    }
}
