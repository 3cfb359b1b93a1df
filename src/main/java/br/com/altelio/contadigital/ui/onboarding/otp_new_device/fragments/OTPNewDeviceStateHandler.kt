/*
 * Turns request states from the new-device OTP check into view-model changes or UI actions on
 * OTPNewDeviceFragment. Success and Failure results update fields on the fragment's view model.
 * Other failures go to the fragment's handleCallbackResponse. Loading toggles the progress
 * indicator.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import app.options.StatefulViewModel
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.onboarding_request.DigitalAccountOnboardingDataRequestModel

class OTPNewDeviceStateHandler(private val fragment: OTPNewDeviceFragment) : (StatefulViewModel.RequestState<CDBaseModel<*>?>) -> Unit {
    override fun invoke(requestState: StatefulViewModel.RequestState<CDBaseModel<*>?>) {
        when(requestState) {
            is StatefulViewModel.RequestState.Success -> {
                // A Success with no result clears isRetryPending, which is the same effect as the
                // matching failure message below.
                if (requestState.apiResult == null) {
                    fragment.viewModel.isRetryPending = false
                } else {
                    val model = requestState.apiResult as CDBaseModel<*>
                    // The cast throws ClassCastException if status holds any other type.
                    fragment.viewModel.digitalAccountOnboardingData = model.data.status as DigitalAccountOnboardingDataRequestModel
                }
            }
            is StatefulViewModel.RequestState.Failure -> {
                // This is an exact string match, so any change in wording or case sends the
                // failure to handleCallbackResponse instead.
                if (requestState.message == "AccountOpening não encontrado") {
                    fragment.viewModel.isRetryPending = false
                } else {
                    fragment.handleCallbackResponse(requestState.type, requestState.message)
                }
            }
            is StatefulViewModel.RequestState.Loading -> {
                fragment.showProgress(requestState.loading)
            }
        }
    }
}
