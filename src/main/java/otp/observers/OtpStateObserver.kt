/*
 * Handles the digital-account fetch started by OtpFragmentObserver. A non-null success is stored
 * as onboarding data, its status sets the retry flag, and the fragment navigates to the result
 * screen. A null success shows an error dialog. A failure with the not-found message also
 * navigates, with no retry pending, and any other failure goes to the fragment's handler.
 */
package otp.observers

import androidx.navigation.fragment.NavHostFragment
import app.options.StatefulViewModel.RequestState
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.AccountOpeningStatus
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.onboarding_request.DigitalAccountOnboardingDataRequestModel
import br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments.OTPPasswordFragment

class OtpStateObserver(private val fragment: OTPPasswordFragment) : (RequestState<CDBaseModel<*>?>) -> Unit {
    override fun invoke(state: RequestState<CDBaseModel<*>?>) {
        when (state) {
            is RequestState.Success ->
                if (state.apiResult == null) fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, true)
                else {
                    // The cast throws if the nested payload is not a
                    // DigitalAccountOnboardingDataRequestModel.
                    fragment.viewModel.digitalAccountOnboardingData = state.apiResult
                        .data
                        .data as DigitalAccountOnboardingDataRequestModel

                    // True only when the status equals the FIST_LOGIN value, so a null status
                    // gives false.
                    fragment.viewModel.isRetryPending = AccountOpeningStatus.FIST_LOGIN.value == fragment.viewModel.digitalAccountOnboardingData?.status

                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_otpPasswordNavigation_to_otpResultNavigation)
                }

            is RequestState.Failure -> {
                // A missing account opening is not an error: go on to the result screen
                if (state.message == "AccountOpening não encontrado") {
                    fragment.viewModel.isRetryPending = false

                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_otpPasswordNavigation_to_otpResultNavigation)
                } else {
                    fragment.handleCallbackResponse(state.type, state.message)
                }
            }

            is RequestState.Loading -> fragment.showProgress(state.loading)
        }
    }
}
