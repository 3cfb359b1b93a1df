/*
 * Observer for OnboardingPasso2Fragment's request states. A successful non-null result is stored
 * as the fragment's marital-status list. A failure goes to handleCallbackResponse with its type
 * and message, and loading toggles progress.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import app.options.StatefulViewModel.RequestState
import br.com.altelio.contadigital.model.MaritalStatusModel

internal class Passo2StateObserver(private val fragment: OnboardingPasso2Fragment) :
    Function1<RequestState<*>, Unit> {
    override fun invoke(result: RequestState<*>) {
        val state = result
        when {
            state is RequestState.Success<*> -> {
                val apiResult: Any? = (state as RequestState.Success<*>).apiResult
                if (apiResult != null) {
                    // An unchecked cast: the element type is not verified here, so a mismatch
                    // shows up only when an element is read as MaritalStatusModel.
                    fragment.mMaritalStatusList = apiResult as ArrayList<MaritalStatusModel>
                } else {
                    return
                }
            }
            state is RequestState.Failure -> fragment.handleCallbackResponse((state).type,
                (state as RequestState.Failure).message)
            state is RequestState.Loading -> fragment.showProgress((state).loading)
        }
    }
}
