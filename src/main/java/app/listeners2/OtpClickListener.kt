/*
 * Handles the clicks of the SMS step, choosing the action from the type fixed at construction.
 * Type 0 runs a constraint animation on the container and the bottom bar, with
 * FinishActivityAction as its end action. Type 1 asks the activity to request an OTP. Any other
 * value sends the typed code and request id for validation. For that call, the service is looked
 * up in or added to the client's cache, and the call is enqueued with a callback that opens the
 * new-password screen on success and ignores errors.
 */
package app.listeners2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.ObjectResultCallback
import api.client.ApiConfig
import api.client.TransitionUtils
import app.errors.NullResponseException
import br.com.altelio.contadigital.model.request.SendOtpRequestModel
import br.com.altelio.contadigital.service.EsqueciSenhaContract
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaSMSActivity

class OtpClickListener(
    private val activity: EsqueciSenhaSMSActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Both views are cast to their layout types, so a view of another type throws
                // ClassCastException here.
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.containerView as ConstraintLayout).id,
                    (activity.binding.bottomBar as NestedScrollView).id,
                    EsqueciSenhaSMSActivity.FinishActivityAction(activity),
                    false
                )
            }
            1 -> {
                activity.requestOtp()
            }
            else -> {
                val client = ApiClient(
                    serverUrl = ApiConfig.current.authManagerUrl,
                    acceptHeader = ApiConfig.current.accept
                )
                val userId = activity.esqueciSenha.userId.toString()
                val id = activity.esqueciSenha.id.toString()
                val senhaTipo = activity.senhaTipo
                // The code and request id are read from the activity at click time, not at
                // construction.
                val body = SendOtpRequestModel(activity.codigo, activity.requestId)
                val onSuccess = OpenNewPasswordCallback(activity)
                val onError = NoOpUnitAction

                // Reuse the cached service, otherwise create it from the client's Retrofit instance
                val services = client.serviceCache
                val contract: EsqueciSenhaContract
                if (services.containsKey(EsqueciSenhaContract::class.java)) {
                    contract = services[EsqueciSenhaContract::class.java] as EsqueciSenhaContract
                } else {
                    // A newly created Retrofit is stored back on the client so that later lookups
                    // through this client reuse it.
                    val retrofit = client.retrofit ?: client.createRetrofit()
                    client.retrofit = retrofit
                    // A null result from create becomes NullResponseException(0), which propagates
                    // out of onClick.
                    val created = retrofit.create(EsqueciSenhaContract::class.java)
                        ?: throw NullResponseException(0)
                    // Cached under its class, so the containsKey branch serves it on the next
                    // lookup.
                    services[EsqueciSenhaContract::class.java] = created
                    contract = created
                }

                // The arguments are the client id, session id, user id, password type, id and
                // request body. The call is enqueued asynchronously. Because the success callback
                // takes Any?, the response body plays no part in the navigation.
                contract.validaOTP(
                    ApiConfig.current.applicationClientId,
                    ApiClient.sessionId,
                    userId,
                    senhaTipo,
                    id,
                    body
                ).enqueue(
                    ObjectResultCallback(
                        activity,
                        onError = onError,
                        onSuccess = onSuccess
                    )
                )
            }
        }
    }
}
