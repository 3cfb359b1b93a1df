/*
 * Exception handler that OTPResultFragment passes to fetchFcmToken. It ignores the exception,
 * starts SplashScreenActivity and finishes the affine activities.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import android.content.Intent
import br.com.altelio.contadigital.ui.SplashScreenActivity

class OTPResultSplashRedirect(private val fragment: OTPResultFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        fragment.startActivity(Intent(fragment.requireContext(), SplashScreenActivity::class.java))
        fragment.requireActivity().finishAffinity()
    }
}
