/*
 * Handles the states of the OTP validation request for the SMS fragment. A valid code goes on to
 * device registration, and an invalid code shows the server's warning message. Request failures
 * are passed to the fragment's callback-response handling, and loading states toggle the progress
 * indicator.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import app.options.StatefulViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.response.OnbValidationOTPResponseModel

class OtpValidationResultHandler(private val fragment: OTPSMSViaRetailFragment) :
    Function1<StatefulViewModel.RequestState<CDBaseModel<OnbValidationOTPResponseModel>>, Unit> {
    override fun invoke(result: StatefulViewModel.RequestState<CDBaseModel<OnbValidationOTPResponseModel>>) {
        when (result) {
            is StatefulViewModel.RequestState.Success -> {
                val model = result.apiResult
                // A success with no API result is shown as the generic call-failure error, not as
                // an invalid code.
                if (model == null) {
                    fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, true)
                } else {
                    val responseModel = model.data.content
                    // Only a response marked valid moves on to registerDevice, which is called on
                    // the fragment class with the fragment as its argument.
                    if (responseModel.valid) {
                        OTPSMSViaRetailFragment.registerDevice(fragment)
                    } else {
                        // Invalid codes show the message sent in the response, not a local string.
                        fragment.showWarningDialog(responseModel.message, true)
                    }
                }
            }
            is StatefulViewModel.RequestState.Failure -> {
                // A failure without a message falls back to the generic error text, so
                // handleCallbackResponse always receives a non-null string.
                val error = result.message ?: fragment.requireActivity().getString(R.string.falha_chamada_dialog_txt1)
                fragment.handleCallbackResponse(result.type, error)
            }
            is StatefulViewModel.RequestState.Loading -> fragment.showProgress(result.loading)
        }
    }
}
