/*
 * A no-op action, and the starting value of pendingAction.
 */
package br.com.altelio.contadigital.ui.acesso

object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
