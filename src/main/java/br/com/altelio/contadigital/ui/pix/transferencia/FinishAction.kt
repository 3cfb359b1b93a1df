/*
 * Wraps an activity as a no-argument function that finishes it when invoked.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

class FinishAction(activity: PixTransferirComActivity) : () -> Unit {
    private val activity = activity

    override fun invoke() {
        activity.finish()
    }
}
