package app.onboarding.listeners

import android.view.View
import androidx.lifecycle.Observer
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso9Fragment

/**
 * Clicks of the phone code step: [kind] 0 checks the typed code (OnboardingPasso9Callback sends
 * the address and phone when it is right); 1 sends the code again.
 */
class OnboardingPasso9ClickListener(
    private val fragment: OnboardingPasso9Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind != 0) {
            fragment.observeOtpResult()
            return
        }
        val viewModel = fragment.viewModel
        viewModel.validateOtp(viewModel.patchRequest.cellPhone, fragment.getPin())
            .observe(fragment.viewLifecycleOwner, Observer(OnboardingPasso9Callback(fragment)))
    }
}
