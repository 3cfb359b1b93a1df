/*
 * Callback that, when invoked, makes the receipt activity call its exitToHome method.
 */
package app.transfer.receipt

import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

class ActivityRefreshAction(private val activity: TransferenciaComprovanteActivity) : () -> Unit {
    override fun invoke() {
        activity.exitToHome()
    }
}
