/*
 * Back action for the OTP password screen that pops one destination from the fragment's navigation
 * controller.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import androidx.navigation.fragment.findNavController

class OTPPasswordBackCallback(private val fragment: OTPPasswordFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
