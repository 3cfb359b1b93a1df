/*
 * Closes the payment screen when invoked as a no-argument callback.
 */
package br.com.altelio.contadigital.ui.pix.pagamento

class FinishAction(
    private val activity: PixPagarParaQuemActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}
