/*
 * A no-argument callback that opens AcessarContaActivity from OnboardingPasso1Fragment's activity,
 * then finishes that activity so the back button cannot return to it.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import android.content.Intent
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity

internal class NavigateToAccessAccountAction(private val fragment: OnboardingPasso1Fragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireActivity(), AcessarContaActivity::class.java))
        fragment.requireActivity().finish()
    }
}
