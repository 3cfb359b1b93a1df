/*
 * Continues the login once a token response arrives. With a token, it first reports a heartbeat
 * event, then encrypts the cpf and the typed password with the token's public key. It builds a
 * login request that carries the keypad map index, and sends it asynchronously through an
 * authentication service cached on the api client. All inputs are read from the activity's public
 * fields and password view, so cpf, accountNumber and index must already be set. The handlers for
 * each outcome are bound to the same activity.
 */
package br.com.altelio.contadigital.ui.acesso

import api.ApiClient
import api.DeviceAuthenticator
import api.LoginCallback
import br.com.altelio.contadigital.R
import api.client.encryptPassword
import app.errors.NullResponseException
import br.com.altelio.contadigital.model.request.RequestLoginModel
import br.com.altelio.contadigital.model.response.LoginResponseModel
import br.com.altelio.contadigital.model.response.TokenResponseModel
import br.com.altelio.contadigital.service.AutenticacaoContract
import br.com.calretec.heartbeat.Event
import retrofit2.Call

class TokenLoginHandler(private val activity: AcessarContaSenhaActivity) : (TokenResponseModel?) -> Unit {
    override fun invoke(response: TokenResponseModel?) {
        if (response != null) {

            // cpf must be set at this point, or the !! throws.
            val cpf = activity.cpf!!

            if (cpf != "null") {
                // Errors from the event are caught here, so a failed report does not stop the
                // login below.
                try {
                    val event = Event(activity)
                    event.addParameter(
                        "USER_PARAM1",
                        cpf.replace(".", "").replace("-", "").replace("/", "")
                    )
                    event.addParameter("USER_PARAM2", "PF")
                    event.addParameter("USER_PARAM3", "ContaDigital")
                    event.addParameter("USER_PARAM4", "")
                    event.addParameter("SESSION_ID", ApiClient.sessionKey.toString())
                    event.sendEvent()
                } catch (e: Exception) {
                    // Heartbeat event errors are ignored
                }
            }

            // Stored first, because the request below reads the token back from the activity.
            activity.tokenResponse = response

            val authenticator = DeviceAuthenticator(activity)
            val document = activity.cpf!!
            val password = activity.binding.etSenha.text.toString()
            val accountNumber = activity.accountNumber!!
            val index = activity.index
            val token = activity.tokenResponse!!
            // Each handler is bound to the activity and passed to LoginCallback, which picks the
            // one to run.
            val onOtpRequired = OtpClickListener(activity)
            val onError = IgnoreErrorHandler(activity)
            val onFirstLogin = FirstLoginHandler(activity)
            val onSuccess = LoginSuccessHandler(activity)
            val onUnauthorized = UnauthorizedHandler(activity)
            val onFailure = LoginFailureHandler(activity)

            // If either encrypted value comes back null, LoginFailureHandler runs and no request
            // is sent.
            val encryptedCpf = encryptPassword(document, token.publicKey)
            val encryptedPassword = encryptPassword(password, token.publicKey)
            if (encryptedCpf == null || encryptedPassword == null) {
                onFailure.invoke()
                return
            }
            // ApiClient.pendingToken must be set, or the !! throws while the request is being
            // built.
            val request = RequestLoginModel(
                index,
                document,
                encryptedCpf,
                encryptedPassword,
                accountNumber,
                token.token,
                ApiClient.pendingToken!!
            )

            // Reuse the cached service or create it from the (lazily built) Retrofit instance
            val apiClient = authenticator.apiClient
            val services = apiClient.services
            val service: AutenticacaoContract
            if (services.containsKey(AutenticacaoContract::class.java)) {
                service = services[AutenticacaoContract::class.java] as AutenticacaoContract
            } else {
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                // A null from create throws NullResponseException(0), and the services map is left
                // unchanged, so the next call tries again.
                service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException(0)
                services[AutenticacaoContract::class.java] = service
            }

            val call: Call<LoginResponseModel> = service.loginV3(request)
            // Asynchronous; LoginCallback routes the result to the handler that fits it: success,
            // unauthorized, failure, a new device (OTP), too many attempts or a password to define.
            call.enqueue(
                LoginCallback(
                    authenticator,
                    document,
                    onAccountReady = onSuccess,
                    onRetry = onUnauthorized,
                    onBlocked = onFailure,
                    onDeviceConflict = onOtpRequired,
                    onAttemptsExceeded = { onError(activity.getString(R.string.error_limite_de_tentativas)) },
                    onDeviceReset = onFirstLogin,
                    activity = activity
                )
            )
        } else {
            // No token arrived: the failure dialog is shown and the screen stays open.
            activity.showFailureDialog(false)
        }
    }
}
