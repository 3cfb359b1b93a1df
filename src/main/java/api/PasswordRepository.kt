package api

import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import androidx.appcompat.app.AppCompatActivity
import api.client.ApiConfig
import app.errors.NullResponseException
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.RespostaModel
import br.com.altelio.contadigital.service.EsqueciSenhaContract

/**
 * Sends a forgotten-password answer to the auth manager API.
 */
class PasswordRepository(private val mContexto: AppCompatActivity) {

    /** The screen the callbacks report to; the screens read it under both names. */
    val context: AppCompatActivity get() = mContexto
    val activity: AppCompatActivity get() = mContexto

    val apiClient = ApiClient(
        ApiConfig.current.authManagerUrl,
        ApiConfig.current.accept
    )

    /**
     * Nullable userId, groupUuid and answer are sent as given, and type is sent as its value.
     * success and failure go to ForgotPasswordCallback.
     */
    fun validateAnswer(userId: String?, groupUuid: String?, type: PasswordTypeEnum, answer: RespostaModel?, success: (EsqueciSenhaResponseModel) -> Unit, failure: () -> Unit) {
        val client = this.apiClient
        val services = client.services
        // Reuse a cached service instance, or build it once and cache it
        val contract: EsqueciSenhaContract
        if (services.containsKey(EsqueciSenhaContract::class.java)) {
            contract = services[EsqueciSenhaContract::class.java] as EsqueciSenhaContract
        } else {
            // Retrofit is built on first use and kept on this client. Contracts are cached per
            // class.
            val retrofit = client.retrofit ?: client.buildRetrofit()
            client.retrofit = retrofit
            contract = retrofit.create(EsqueciSenhaContract::class.java) ?: throw NullResponseException(0)
            services[EsqueciSenhaContract::class.java] = contract
        }
        contract.validaResposta(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionID, userId, type.value, groupUuid, answer
        ).enqueue(ForgotPasswordCallback(success, failure, this.mContexto))
    }
}
