/*
 * Starts the match check as a suspend action. It reads the CPF from the fragment's view model,
 * requests the retail account for it, and passes each emitted request state to a
 * MatchStateObserver built around the same fragment.
 */
package br.com.altelio.contadigital.ui.onboarding.via_retail.fragments

import app.listeners.MatchStateObserver
import kotlinx.coroutines.CoroutineScope

class MatchInProgressStartCoroutine(
    private val fragment: MatchInProgressViaRetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cpf = fragment.viewModel.loginAttributes.cpf

        val observer = MatchStateObserver(fragment)
        // The observation is tied to the view lifecycle, so states stop arriving once the
        // fragment's view is destroyed.
        fragment.viewModel.fetchRetailAccount(cpf).observe(fragment.viewLifecycleOwner) { observer(it) }
    }
}
