/*
 * Used as a dialog action that pops the OTP fragment off its navigation back stack.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import androidx.navigation.fragment.findNavController

class NavigateUpAction(private val fragment: OTPSMSViaRetailFragment): Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
