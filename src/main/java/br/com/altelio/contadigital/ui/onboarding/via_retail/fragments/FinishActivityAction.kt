/*
 * Closes the activity hosting the given OTP fragment when invoked as a no-argument action.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

class FinishActivityAction(private val fragment: OTPSMSViaRetailFragment): Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
