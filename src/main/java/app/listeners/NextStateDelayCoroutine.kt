package app.listeners

import br.com.altelio.contadigital.enums.NotificationStepsEnum
import br.com.altelio.contadigital.ui.onboarding.via_retail.fragments.MatchInProgressViaRetailFragment
import app.security2.b_2

class NextStateDelayCoroutine(
    val delayMillis: Int,
    val fragment: MatchInProgressViaRetailFragment,
    val nextState: NotificationStepsEnum,
) {

    /**
     * currentState changes only after b_2.C returns. delayMillis is widened to Long for that call.
     */
    suspend operator fun invoke() {
        b_2.C(delayMillis.toLong())
        fragment.currentState = nextState
    }

}
