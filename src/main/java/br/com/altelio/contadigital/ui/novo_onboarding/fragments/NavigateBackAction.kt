/*
 * Pops OnboardingPasso1Fragment's navigation back stack when run as a no-argument callback.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import androidx.navigation.fragment.findNavController

internal class NavigateBackAction(private val fragment: OnboardingPasso1Fragment) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
