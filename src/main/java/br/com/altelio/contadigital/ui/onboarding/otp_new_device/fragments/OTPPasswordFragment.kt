package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.clicks.InputOtpFragment
import app.options.OnboardingViewModel

/**
 * SMS code step of the new-device confirmation: asks the login service for the code, checks the
 * typed one and, once it is right, registers this device (OTPPasswordStateObserver).
 */
class OTPPasswordFragment : InputOtpFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()

    override val otpRequester: ((List<String>?, String) -> Any?) -> Any? = { onResult ->
        viewModel.requestNewDeviceOtp()
            .observe(viewLifecycleOwner, Observer(OTPPasswordStateHandler(onResult, this)))
    }

    override val otpVerifier: (String) -> Any? = { otpId ->
        viewModel.validateNewDeviceOtp(otpId, otpKey)
            .observe(viewLifecycleOwner, Observer(OTPPasswordStateObserver(this)))
    }
}
