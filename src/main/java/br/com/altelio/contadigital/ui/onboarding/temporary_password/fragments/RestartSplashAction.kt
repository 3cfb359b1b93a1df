/*
 * Works as an error callback for the result fragment: it relaunches the splash screen and finishes
 * the current activity stack.
 */
package br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments

import android.content.Intent
import br.com.altelio.contadigital.ui.SplashScreenActivity

internal class RestartSplashAction(private val fragment: TemporaryPasswordResultFragment): (Exception) -> Any {

    /**
     * The exception is never read, so every failure leads to the same restart.
     */
    override fun invoke(p1: Exception): Any {
        fragment.startActivity(Intent(fragment.requireContext(), SplashScreenActivity::class.java))

        fragment.requireActivity().finishAffinity()

        return Unit
    }

}
