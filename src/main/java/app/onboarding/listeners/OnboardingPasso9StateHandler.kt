package app.onboarding.listeners

import android.content.Intent
import app.options.StatefulViewModel.RequestState
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingFimProcessoActivity
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso9Fragment

/**
 * Result of the account-opening patch (address, phone, documents token): once it is saved the
 * end screen of the process opens.
 */
internal class OnboardingPasso9StateHandler(private val fragment: OnboardingPasso9Fragment) : (RequestState<Void>) -> Unit {
    override fun invoke(state: RequestState<Void>) {
        when (state) {
            is RequestState.Success -> {
                fragment.startActivity(Intent(fragment.requireContext(), OnboardingFimProcessoActivity::class.java))
                fragment.requireActivity().finish()
            }
            is RequestState.Failure -> fragment.handleCallbackResponse(state.type, state.message)
            is RequestState.Loading -> fragment.showProgress(state.loading)
        }
    }
}
