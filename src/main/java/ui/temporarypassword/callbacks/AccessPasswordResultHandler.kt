/*
 * Turns each request state from the access password step into a UI reaction. Success moves on to
 * the transaction password info screen, and Loading forwards its flag to the progress indicator. A
 * CDResponse failure with action 1 or 2 shows a warning whose follow-up does nothing or navigates
 * up. Every other failure goes to the fragment's generic handleCallbackResponse.
 */
package ui.temporarypassword.callbacks

import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments.AccessPasswordFragment
import app.options.StatefulViewModel.RequestState

class AccessPasswordResultHandler(
    private val fragment: AccessPasswordFragment
) : (RequestState<*>) -> Unit {
    override fun invoke(state: RequestState<*>) {
        when (state) {
            is RequestState.Success<*> -> {
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_accessPasswordNavigation_to_transactionPasswordInfoNavigation
                )
            }
            is RequestState.Failure -> {
                // Only CDResponse failures look at the action code; other types skip straight to
                // the generic handler.
                when (state.type) {
                    CDCallbackResponseEnum.CDResponse -> {
                        when (state.action) {
                            // Action 1: warning whose callback is NoOpAction, so the user stays on
                            // this screen.
                            1 -> fragment.showWarningDialog(
                                state.message.toString(),
                                false,
                                NoOpAction
                            )
                            // Action 2: warning whose callback returns to the previous
                            // destination.
                            2 -> fragment.showWarningDialog(
                                state.message.toString(),
                                false,
                                NavigateUpAction(fragment)
                            )
                            else -> {
                                // Any other action code falls back to the same generic handling as
                                // non-CDResponse failures.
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
