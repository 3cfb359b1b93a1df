/*
 * Handles the buttons of the phone edit screen, picked by action. The first press of the main
 * button stores the phone in newPhone and moves the activity from phone entry to code entry. Later
 * presses send the typed code with the activity's otpId to postOTPToken. The reply goes to
 * BooleanResultCallback, built with PhoneValidationCallback and ErrorDialogCallback. The
 * activity's awaitingCode tells the two presses apart, and this class only ever sets it to true.
 */
package telefone.handlers

import android.view.View
import api.ApiClient
import api.BooleanResultCallback
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.SendOtpRequestModel
import br.com.altelio.contadigital.service.ContaContract
import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity
import app.errors.NullResponseException
import api.client.ApiConfig

/**
 * action picks the button: 0 asks for the code or submits it, 1 goes back, any other value asks
 * for a new code.
 */
class PerfilTelefoneClickListener(private val activity: PerfilEditTelefoneActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> {
                // The first press stores the typed phone, has the code sent to it and switches to
                // code entry; the button stays disabled until the code watcher enables it.
                if (!activity.awaitingCode) {
                    activity.newPhone = activity.binding.content.phoneInput.text.toString()
                    activity.setPhoneStepVisible(false)
                    activity.awaitingCode = true
                    activity.setButtonEnabled(false)
                    activity.binding.content.title.text = activity.getString(R.string.pet_txt2)
                    activity.binding.content.errorText.visibility = View.INVISIBLE
                    activity.binding.content.secondaryButton.visibility = View.VISIBLE
                    activity.binding.content.phoneInput.visibility = View.INVISIBLE
                    activity.binding.content.codeInput.visibility = View.VISIBLE
                    // The error text switches to the code message while it is still hidden, so the
                    // code watcher later shows the right text.
                    activity.binding.content.errorText.text = activity.getString(R.string.pet_txt_err_2)
                    activity.binding.content.codeInput.setBackgroundResource(R.drawable.rounded_input_blue)
                } else {
                    val sms = activity.binding.content.codeInput.text.toString()
                    val smsVal = SendOtpRequestModel(sms, activity.otpId)

                    // A new ApiClient is built on every submit from the current ApiConfig.
                    val client = ApiClient(ApiConfig.current.baseUrl, ApiConfig.current.headers)
                    val onResult = PhoneValidationCallback(activity)
                    val onError = ErrorDialogCallback(activity)
                    // Reuses the cached service or creates it with the client's Retrofit instance
                    val services = client.services
                    val contract = if (services.containsKey(ContaContract::class.java)) {
                        services[ContaContract::class.java] as ContaContract
                    } else {
                        val retrofit = client.retrofit ?: client.buildRetrofit()
                        client.retrofit = retrofit
                        // A null service throws NullResponseException(0) and is never cached.
                        val created = retrofit.create(ContaContract::class.java) ?: throw NullResponseException(0)
                        services[ContaContract::class.java] = created
                        created
                    }
                    val sessionId = ApiClient.sessionId
                    // If dadosConta is null, accountId is null and toString sends the text "null".
                    val accountId = ApiClient.dadosConta?.accountId
                    contract.postOTPToken(ApiConfig.current.channel, sessionId, accountId.toString(), smsVal)
                        .enqueue(BooleanResultCallback(onResult, onError, activity))
                }
            }
            1 -> {
                activity.onBackPressed()
            }
            else -> {
                // Any action other than 0 or 1 shows the phone step again and leaves awaitingCode
                // unchanged.
                activity.setPhoneStepVisible(true)
            }
        }
    }
}
