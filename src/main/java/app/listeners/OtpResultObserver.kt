/*
 * Forwards each OTP request state to the fragment. Failures go to its callback handler, loading
 * toggles its progress, and success navigates to the selfie info screen.
 */
package app.listeners

import androidx.navigation.fragment.NavHostFragment
import app.options.StatefulViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.OTPSMSViaRetailFragment

class OtpResultObserver(
    val fragment: OTPSMSViaRetailFragment
) : (StatefulViewModel.RequestState<*>) -> Unit {

    override fun invoke(requestState: StatefulViewModel.RequestState<*>) {
        when (requestState) {
            is StatefulViewModel.RequestState.Failure -> {
                fragment.handleCallbackResponse(
                    type = requestState.type,
                    msg = requestState.message
                )
            }
            is StatefulViewModel.RequestState.Loading -> {
                // The loading flag is passed through unchanged.
                fragment.showProgress(requestState.loading)
            }
            is StatefulViewModel.RequestState.Success<*> -> {
                // Navigation happens on any Success, because apiResult is never inspected.
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_OTPPhoneViaRetailFragment_to_selfieInfoViaRetailFragment)
            }
        }
    }
}
