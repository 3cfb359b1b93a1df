package br.com.altelio.contadigital.ui.pix.transferencia

/**
 * Closes the activity passed in when invoked as a no-argument callback.
 */
class FinishAction(activity: PixTransferirComActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    private val activity = activity

    override fun invoke() {
        activity.finish()
    }
}
