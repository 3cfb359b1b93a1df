/*
 * Maps the OTP request states onto the password screen. Success passes the phone and OTP id to
 * onResult. Failure shows a generic error dialog with OTPPasswordBackNavigation attached. Loading
 * toggles progress.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import app.options.StatefulViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.RegisterNewDeviceOtpResponseModel

class OTPPasswordStateHandler(
    private val onResult: (List<String>, String) -> Any?,
    private val fragment: OTPPasswordFragment
) : (StatefulViewModel.RequestState<RegisterNewDeviceOtpResponseModel?>) -> Unit {
    override fun invoke(requestState: StatefulViewModel.RequestState<RegisterNewDeviceOtpResponseModel?>) {
        when(requestState) {
            is StatefulViewModel.RequestState.Success -> {
                val registerNewDeviceOTPResponseModel = requestState.apiResult
                // A null response still calls onResult, with a one-element list holding an empty
                // string and an id of "null", because toString on a null receiver returns that
                // text.
                onResult(
                    listOf(registerNewDeviceOTPResponseModel?.phone ?: ""),
                    registerNewDeviceOTPResponseModel?.otpId.toString()
                )
            }
            is StatefulViewModel.RequestState.Failure -> {
                fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, false, OTPPasswordBackNavigation(fragment))
            }
            is StatefulViewModel.RequestState.Loading -> {
                fragment.showProgress(requestState.loading)
            }
        }
    }
}
