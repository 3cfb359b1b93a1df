/*
 * Turns request states from the transaction password step into UI reactions, mirroring
 * AccessPasswordResultHandler. Success moves on to the temporary password result screen, and
 * Loading toggles progress. A CDResponse failure with action 1 shows a warning that does nothing
 * afterwards, and action 2 shows a warning that navigates up. Every other failure goes to
 * handleCallbackResponse.
 */
package ui.temporarypassword.callbacks

import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments.TransactionPasswordFragment
import app.options.StatefulViewModel.RequestState

class TransactionPasswordResultHandler(
    private val fragment: TransactionPasswordFragment
) : (RequestState<*>) -> Unit {
    override fun invoke(state: RequestState<*>) {
        when (state) {
            is RequestState.Success<*> -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_transactionPasswordNavigation_to_temporaryPasswordResultNavigation
                )
            }
            is RequestState.Failure -> {
                // Only CDResponse failures branch on the action code.
                when (state.type) {
                    CDCallbackResponseEnum.CDResponse -> {
                        when (state.action) {
                            // Action 1: warning whose callback leaves the user on this screen.
                            1 -> fragment.showWarningDialog(
                                state.message.toString(),
                                false,
                                NoOpTransactionAction
                            )
                            // Action 2: warning whose callback pops back to the previous
                            // destination.
                            2 -> fragment.showWarningDialog(
                                state.message.toString(),
                                false,
                                NavigateUpTransactionAction(fragment)
                            )
                            else -> {
                                // Unrecognised action codes get the same generic handling as other
                                // failure types.
                                fragment.handleCallbackResponse(
                                    state.type, state.message
                                )
                            }
                        }
                    }
                    else -> {
                        fragment.handleCallbackResponse(
                            state.type, state.message
                        )
                    }
                }
            }
            is RequestState.Loading -> {
                fragment.showProgress(state.loading)
            }
        }
    }
}
