/*
 * A no-op action assigned to pendingAction after each onPause run.
 */
package br.com.altelio.contadigital.ui.acesso

object ResetUnitAction : () -> Unit {
    override fun invoke() {}
}
