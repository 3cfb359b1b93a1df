package app.onboarding.listeners

import androidx.lifecycle.Observer
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.response.OnbValidationOTPResponseModel
import br.com.altelio.contadigital.service.NewOnboardingContract
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso9Fragment
import api.ApiClient
import api.client.ApiCallback
import app.options.StatefulViewModel.RequestState

/**
 * Handles the OTP validation request states. A valid code submits the account-opening patch and
 * observes its result, while an invalid one shows the server's message as a warning.
 */
internal class OnboardingPasso9Callback(
    private val fragment: OnboardingPasso9Fragment,
) : (RequestState<*>) -> Unit {

    override fun invoke(state: RequestState<*>) {
        when (state) {
            is RequestState.Success<*> -> {
                val apiResult = state.apiResult
                // A success with no body is treated as a call failure and shows the generic
                // dialog.
                if (apiResult == null) fragment.showErrorDialog(
                    R.string.falha_chamada_dialog_txt1,
                    true
                )
                else if (
                    ((apiResult as CDBaseModel<*>)
                        .data
                        .result as OnbValidationOTPResponseModel)
                        .valid
                ) {
                    // The patch carries the session's anti-fraud token, which must already be set
                    // here. A null token throws.
                    fragment.viewModel.patchRequest.setAntiFraudToken(ApiClient.sessionKey!!)
                    val viewModel = fragment.viewModel
                    val body = CDBaseModel("accounts-opening", viewModel.patchRequest)
                    val patchResponse = viewModel.patchResult
                    // While the view model is busy, no request is sent, but patchResponse is still
                    // observed below.
                    if (!viewModel.busy) {
                        val apiClient = viewModel.apiProvider
                        // Services are created once per client and cached by their interface
                        val service: NewOnboardingContract =
                            if (apiClient.services.containsKey(NewOnboardingContract::class.java)) {
                                apiClient.services[NewOnboardingContract::class.java] as NewOnboardingContract
                            } else {
                                // Reuses the client's Retrofit instance, and builds and stores it
                                // only when none exists, so later services share it.
                                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                                apiClient.retrofit = retrofit
                                retrofit.create(NewOnboardingContract::class.java).also {
                                    apiClient.services[NewOnboardingContract::class.java] = it
                                }
                            }
                        // The callback receives patchResponse, which the observer below
                        // reacts to.
                        service.accPatchData(body).enqueue(object : ApiCallback<Void>(patchResponse, viewModel) {})
                    }
                    // The observer is bound to the view lifecycle and is added only when none is
                    // registered yet.
                    if (!patchResponse.hasObservers()) patchResponse.observe(
                        fragment.viewLifecycleOwner,
                        Observer(OnboardingPasso9StateHandler(fragment))
                    )
                } else
                    fragment.showWarningDialog(
                        ((apiResult as CDBaseModel<*>)
                            .data
                            .result as OnbValidationOTPResponseModel)
                            .message,
                        true
                    )
            }
            is RequestState.Failure ->
                fragment.handleCallbackResponse(
                    state.type,
                    state.message,
                )
            is RequestState.Loading -> fragment.showProgress(state.loading)
        }
    }
}
