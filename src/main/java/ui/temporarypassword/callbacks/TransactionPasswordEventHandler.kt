/*
 * Maps request states for the transaction password fragment. Unlike
 * TransactionPasswordResultHandler, it sends every failure to handleCallbackResponse whatever its
 * type or action. Loading forwards its flag to the progress indicator. Success navigates to the
 * temporary password result screen.
 */
package ui.temporarypassword.callbacks

import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments.TransactionPasswordFragment
import app.options.StatefulViewModel.RequestState

class TransactionPasswordEventHandler(
    private val fragment: TransactionPasswordFragment
) : (RequestState<*>) -> Unit {
    override fun invoke(state: RequestState<*>) {
        when (state) {
            is RequestState.Failure -> {
                // No action-code branching here, so no warning dialog with a follow-up callback is
                // shown.
                fragment.handleCallbackResponse(
                    state.type, state.message
                )
            }
            is RequestState.Loading -> {
                fragment.showProgress(state.loading)
            }
            is RequestState.Success<*> -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_transactionPasswordNavigation_to_temporaryPasswordResultNavigation
                )
            }
        }
    }
}
