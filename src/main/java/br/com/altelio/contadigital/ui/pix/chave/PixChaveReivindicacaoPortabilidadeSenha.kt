package br.com.altelio.contadigital.ui.pix.chave

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import api.ActionCallback
import api.ActionCallbackB
import api.ActionCallbackC
import api.ActionCallbackD
import api.ApiClient
import api.client.ApiConfig
import api.client.CenterDialogRunnable
import api.client.DeviceUtils
import app.input.ConfirmClaimAction
import app.input.ConfirmPortabilidadeSenhaAction
import app.input.ConfirmPortabilityAction
import app.input.ConfirmReivindicacaoSenhaAction
import app.input.LoadPixKeysAction
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ConfirmePortabilidadeModel
import br.com.altelio.contadigital.service.PixKeyManagerContract

/**
 * Password step of a claim or portability that another institution opened on one of this account's
 * keys, reached from the Pix home's notifications. The "action" extra says what the holder chose:
 * 5 confirms the portability and 3 gives it up; 6 validates the ownership (the claim is cancelled)
 * and 4 gives the key up (the claim is confirmed). "claim" is the id sent with the password.
 */
class PixChaveReivindicacaoPortabilidadeSenha : BaseSenhaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.pix_home_chave)
    }

    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        val body = ConfirmePortabilidadeModel(authType, senha, intent.getStringExtra("claim"), token)

        val config = ApiConfig.current
        val client = ApiClient(config.pixKeyManagerUrl, config.accept)
        val service = client.buildRetrofit().create(PixKeyManagerContract::class.java)
        val clientId = config.applicationClientId
        val accessToken = ApiClient.refreshToken!!
        val account = ApiClient.accountData?.id!!

        when (intent.getIntExtra("action", 0)) {
            5 -> service.confirmarPortabilidadePix(clientId, accessToken, clientId, ApiClient.sessionId, account, body)
                .enqueue(ActionCallback(ConfirmPortabilidadeSenhaAction(this), this))
            3 -> service.cancelarPortabilidadePix(clientId, accessToken, clientId, ApiClient.sessionId, account, body)
                .enqueue(ActionCallbackC(ConfirmPortabilityAction(this), this))
            6 -> service.cancelarReivindicacaoPix(clientId, accessToken, clientId, ApiClient.sessionId, account, body)
                .enqueue(ActionCallbackB(ConfirmReivindicacaoSenhaAction(this), this))
            else -> service.confirmarReivindicacaoPix(clientId, accessToken, clientId, ApiClient.sessionId, account, body)
                .enqueue(ActionCallbackD(ConfirmClaimAction(this), this))
        }
    }

    /**
     * Closes the keyboard before the answer is shown.
     */
    fun prepareConfirmation() {
        hideKeyboard(this)
    }

    fun startConfirmation(message: String) {
        showMessage(this, message)
    }

    companion object {

        fun hideKeyboard(screen: PixChaveReivindicacaoPortabilidadeSenha) {
            DeviceUtils.hideKeyboard(screen)
        }

        /**
         * Shows the answer; its button reloads the keys, which opens the keys list.
         */
        fun showMessage(screen: PixChaveReivindicacaoPortabilidadeSenha, message: String) {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    screen,
                    R.mipmap.ic_pix_sucesso,
                    "",
                    message,
                    screen.getString(R.string.btnEntendi),
                    false,
                    LoadPixKeysAction(screen)
                )
            )
        }

        fun showSuccess(screen: PixChaveReivindicacaoPortabilidadeSenha, message: String) {
            showMessage(screen, message)
        }
    }
}
