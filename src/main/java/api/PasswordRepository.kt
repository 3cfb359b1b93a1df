package api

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

    private val apiClient = ApiClient(
        baseUrl = ApiConfig.current.authManagerUrl,
        tipoColaborador = ApiConfig.current.accept
    )

    /**
     * Nullable login, code and model are sent as given, and tipoPassword is sent as its value.
     * function and error go to ForgotPasswordCallback.
     */
    fun validateAnswer(login: String?, code: String?, tipoPassword: PasswordTypeEnum, model: RespostaModel?, function: ((Any?) -> Unit)?, error: () -> Unit) {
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
            ApiClient.sessionID, login, tipoPassword.value, code, model
        ).enqueue(ForgotPasswordCallback(function, error, this.mContexto))
    }
}
