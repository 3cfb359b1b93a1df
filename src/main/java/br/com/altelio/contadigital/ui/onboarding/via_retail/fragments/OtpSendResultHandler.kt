/*
 * Turns each OTP send request state into UI work. Success hands the masked destination to the
 * callback, failure shows an error dialog whose action navigates back, and loading toggles the
 * progress indicator.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import app.options.StatefulViewModel
import br.com.altelio.contadigital.R

class OtpSendResultHandler(
    private val callback: (List<String>, String) -> Any?,
    private val destination: String,
    private val fragment: OTPSMSViaRetailFragment
) : Function1<StatefulViewModel.RequestState<*>, Unit> {
    override fun invoke(result: StatefulViewModel.RequestState<*>) {
        when (result) {
            is StatefulViewModel.RequestState.Success<*> -> {
                // Only the last four characters are kept, for example "5511987654321" gives
                // "4321". A destination shorter than four characters is passed whole.
                val maskedPhone = listOf(destination.takeLast(4))
                callback(maskedPhone, "")
            }
            is StatefulViewModel.RequestState.Failure -> fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, false, NavigateUpAction(fragment))
            is StatefulViewModel.RequestState.Loading -> fragment.showProgress(result.loading)
        }
    }
}
