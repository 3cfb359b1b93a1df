/*
 * Handles the e-mail code step's buttons by chaining two observed requests. validateOtp's handler
 * starts createAccount only for a valid result, and that call's handler opens the next screen.
 * Both handlers show or hide progress on Loading and pass any Failure, with its type and message,
 * to the fragment's handleCallbackResponse.
 */
package app.onboarding.listeners

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.options.StatefulViewModel.RequestState
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.response.OnbValidationOTPResponseModel
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingFimParte1Activity
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso5Fragment

/**
 * Clicks of the e-mail code step: [kind] 0 checks the typed code and, when it is right, opens
 * the account with the data of the first steps and goes on to the documents; 1 sends the code
 * again.
 */
class OnboardingPasso5ClickListener(
    private val fragment: OnboardingPasso5Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 resends the code, so a value such as 2 behaves like 1.
        if (kind != 0) {
            fragment.requestEmailOtp()
            return
        }
        val viewModel = fragment.viewModel
        // The e-mail comes from the opening request filled by the earlier steps. Observing with
        // the view lifecycle owner stops the results once the fragment's view is destroyed.
        viewModel.validateOtp(viewModel.openingRequest.email.toString(), fragment.getPin())
            .observe(fragment.viewLifecycleOwner, Observer(CodeResultHandler(fragment)))
    }

    private class CodeResultHandler(private val fragment: OnboardingPasso5Fragment) :
        (RequestState<CDBaseModel<OnbValidationOTPResponseModel>>) -> Unit {
        override fun invoke(state: RequestState<CDBaseModel<OnbValidationOTPResponseModel>>) {
            when (state) {
                is RequestState.Success -> {
                    val result = state.apiResult?.data?.result
                    when {
                        // A success whose body carries no result is shown as a generic call
                        // failure, not as a wrong code.
                        result == null -> fragment.showErrorDialog(R.string.falha_chamada_dialog_txt1, true)
                        // Only a valid code leads to createAccount, observed the same way. A wrong
                        // code shows the server's message in a warning dialog and the step stays
                        // open.
                        result.valid -> fragment.viewModel.createAccount()
                            .observe(fragment.viewLifecycleOwner, Observer(AccountResultHandler(fragment)))
                        else -> fragment.showWarningDialog(result.message, true)
                    }
                }
                is RequestState.Failure -> fragment.handleCallbackResponse(state.type, state.message)
                is RequestState.Loading -> fragment.showProgress(state.loading)
            }
        }
    }

    /** The account is open: the documents and selfie come next (OnboardingFimParte1Activity). */
    private class AccountResultHandler(private val fragment: OnboardingPasso5Fragment) : (RequestState<Void>) -> Unit {
        override fun invoke(state: RequestState<Void>) {
            when (state) {
                is RequestState.Success -> {
                    // The CPF from the opening request goes along under "cpf".
                    val intent = Intent(fragment.requireContext(), OnboardingFimParte1Activity::class.java)
                    intent.putExtra("cpf", fragment.viewModel.openingRequest.cpf)
                    fragment.startActivity(intent)
                    // Finishing the host activity keeps the back button from returning to the code
                    // step once the account exists.
                    fragment.requireActivity().finish()
                }
                is RequestState.Failure -> fragment.handleCallbackResponse(state.type, state.message)
                is RequestState.Loading -> fragment.showProgress(state.loading)
            }
        }
    }
}
