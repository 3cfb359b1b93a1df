package app.listeners

import kotlinx.coroutines.delay
import br.com.altelio.contadigital.enums.NotificationStepsEnum
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.MatchInProgressViaRetailFragment

class NextStateDelayCoroutine(
    val delayMillis: Int,
    val fragment: MatchInProgressViaRetailFragment,
    val nextState: NotificationStepsEnum,
) {

    /**
     * currentState changes only after delay returns. delayMillis is widened to Long for that call.
     */
    suspend operator fun invoke() {
        delay(delayMillis.toLong())
        fragment.currentState = nextState
    }

}
