/*
 * Reacts to each request state of the onboarding match check. Failures and empty successes call
 * advanceStep with true. A success with data records the onboarding status and face-match info,
 * then calls advanceStep with false. Afterwards it reads the fragment's currentState: for
 * COMPLETED or ERROR it navigates to a result screen and shuts down the fragment's executor, and
 * any other state waits for a later call.
 */
package app.listeners

import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.NotificationStepsEnum
import br.com.altelio.contadigital.enums.OnboardingStatusEnum
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.request.onboarding_request.RetailOnboardingDataRequestModel
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.MatchInProgressViaRetailFragment
import app.options.StatefulViewModel

class MatchStateObserver(
    val fragment: MatchInProgressViaRetailFragment,
): (StatefulViewModel.RequestState<*>) -> Unit {
    override fun invoke(requestState: StatefulViewModel.RequestState<*>) {

        // Local to each call and replaced only on a Success with data. A call that finds
        // currentState COMPLETED without such a result keeps NONE and falls through to the
        // face-match check.
        var status: OnboardingStatusEnum? = OnboardingStatusEnum.NONE
        when (requestState) {
            is StatefulViewModel.RequestState.Failure -> {
                MatchInProgressViaRetailFragment.advanceStep(fragment, true)
            }
            is StatefulViewModel.RequestState.Loading -> {
                // Nada a fazer durante o carregamento
            }
            is StatefulViewModel.RequestState.Success<*> -> {
                if (requestState.apiResult == null) {
                    MatchInProgressViaRetailFragment.advanceStep(fragment, true)
                } else {
                    // Unchecked cast: a Success whose apiResult has another type throws
                    // ClassCastException here.
                    status = OnboardingStatusEnum.Companion.fromNumber(
                        (requestState.apiResult as CDBaseModel<RetailOnboardingDataRequestModel>).data.data.status)
                    // Stored on the fragment, so a value from an earlier success is still used
                    // when a later call reaches COMPLETED.
                    fragment.faceMatchInfo = (requestState.apiResult as CDBaseModel<RetailOnboardingDataRequestModel>).data.data.facematchInfo
                    MatchInProgressViaRetailFragment.advanceStep(fragment, false)
                }
            }
        }

        when (fragment.currentState) {
            NotificationStepsEnum.COMPLETED -> {
                // The reproved status wins over face-match. For example, PRE_LOGIN_REPROVED with
                // facematchInfo status 1 still goes to the blocked screen.
                if (status == OnboardingStatusEnum.PRE_LOGIN_REPROVED) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_matchInProgressViaRetailFragment_to_selfieBlockedViaRetailFragment)
                } else if (fragment.faceMatchInfo?.status == 1) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_matchInProgressViaRetailFragment_to_selfieMatchViaRetailFragment)
                } else {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_matchInProgressViaRetailFragment_to_selfieNoMatchViaRetailFragment)
                }
                fragment.executor.shutdown()
            }
            // ERROR always leads to the no-match screen, whatever status or faceMatchInfo hold.
            NotificationStepsEnum.ERROR -> {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_matchInProgressViaRetailFragment_to_selfieNoMatchViaRetailFragment)
                fragment.executor.shutdown()
            } else -> {
                /* Não faço nada*/
            }
        }
    }
}
