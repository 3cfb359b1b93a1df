/*
 * Reacts to the OTP request state. Success fetches the digital account for the login CPF and
 * passes its states to OtpStateObserver, failure goes to the fragment's handler, and loading
 * toggles progress.
 */
package otp.observers

import androidx.lifecycle.Observer
import app.options.StatefulViewModel.RequestState
import br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments.OTPPasswordFragment

class OtpFragmentObserver(private val fragment: OTPPasswordFragment) : (RequestState<Any?>) -> Unit {

    override fun invoke(state: RequestState<Any?>) {
        when (state) {
            is RequestState.Success -> {
                // Tied to the view lifecycle, so updates stop when the view is destroyed.
                fragment.viewModel.fetchDigitalAccount(fragment.viewModel.loginAttributes.cpf)
                    .observe(fragment.viewLifecycleOwner, Observer(OtpStateObserver(fragment)))
            }

            is RequestState.Failure -> {
                fragment.handleCallbackResponse(state.type, state.message)
            }

            is RequestState.Loading -> fragment.showProgress(state.loading)
        }
    }
}
