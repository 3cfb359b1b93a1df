package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.clicks.BaseNotificationFragment
import app.options.OnboardingViewModel
import br.com.altelio.contadigital.R

/**
 * First step of the new-device confirmation: tells the user that this phone is not the
 * registered one and looks up a pending account opening (OTPNewDeviceStateHandler) before the
 * SMS code step.
 */
class OTPNewDeviceFragment : BaseNotificationFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()

    override val titleRes: Int
        get() = R.string.new_onboarding_new_device_title

    override val subtitleRes: Int
        get() = R.string.new_onboarding_new_device_subtitle

    override val imageRes: Int
        get() = R.mipmap.phone_smile_hand

    override val onContinueCallback: () -> Any
        get() = {
            viewModel.fetchDigitalAccount(viewModel.loginAttributes.cpf)
                .observe(viewLifecycleOwner, Observer(OTPNewDeviceStateHandler(this)))
        }

    override val onButtonClick: () -> Any
        get() = {
            findNavController().navigate(R.id.action_otpNewDeviceNavigation_to_otpPasswordNavigation)
        }
}
