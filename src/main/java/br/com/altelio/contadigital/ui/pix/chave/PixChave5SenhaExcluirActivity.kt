/*
 * Deletes a Pix key after the user confirms their password. onPasswordConfirmed builds an
 * ExcluirChaveRequest from the session, the password, the "key" extra and the token. It then gets
 * a PixKeyManagerContract service and enqueues excluirChavesPix asynchronously. The response goes
 * to a LambdaActionCallback that wraps PixChave5SucessDialogAction. ApiClient's static
 * authorization token and account data must already be set, because both are force-unwrapped.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.widget.TextView
import api.ApiClient
import api.LambdaActionCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.input.PixChave5SucessDialogAction
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ExcluirChaveRequest
import br.com.altelio.contadigital.service.PixKeyManagerContract
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

class PixChave5SenhaExcluirActivity : BaseSenhaActivity() {

    override fun onPasswordConfirmed(senha: String, session: Int, token: String) {
        this.itensCabecalhoModeloNovoBinding.titleView.text = getString(R.string.pix_home_chave)
        val chave = this.intent.getStringExtra("key")

        val excluirChaveRequest = ExcluirChaveRequest(session, senha, chave, token)

        // reaproveita o serviço já criado ou cria um novo a partir do Retrofit
        val config = ApiConfig.current
        // A new ApiClient is built on every confirmation, and only its serviceCache decides
        // whether a service is reused.
        val apiClient = ApiClient(config.pixKeyManagerUrl, config.environment)
        val serviceCache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        val service: Any
        // The cache is keyed by the interface class, so a service is created at most once per
        // cache.
        if (serviceCache.containsKey(PixKeyManagerContract::class.java)) {
            service = serviceCache[PixKeyManagerContract::class.java] as PixKeyManagerContract
        } else {
            // An existing Retrofit instance is reused, or a new one is built and stored back on
            // the client.
            val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            service = retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException(0)
            serviceCache[PixKeyManagerContract::class.java] = service
        }
        val pixKeyManagerService = service as PixKeyManagerContract

        val sucessoAction = PixChave5SucessDialogAction(this)
        val clientId = ApiConfig.current.clientId
        val sessionId = ApiClient.sessionId
        val dadosConta = ApiClient.dadosConta
        val contaId = dadosConta?.id
        // Throws NullPointerException if no authorization token is set, and the account id below
        // does the same if it is missing.
        val authorizationToken = ApiClient.authorizationToken!!
        // enqueue returns at once, and the callback runs when the request finishes.
        pixKeyManagerService.excluirChavesPix(
            clientId,
            authorizationToken,
            clientId,
            sessionId,
            contaId!!,
            excluirChaveRequest
        ).enqueue(LambdaActionCallback(sucessoAction, this))
    }
}
