/*
 * Closes the wrapped edit-limits activity each time it is invoked.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import kotlin.jvm.functions.Function0

class FinishAction(private val activity: PixMeusLimitesEditarActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
