/*
 * Callback with no arguments that finishes the given PixCobrar1StartActivity when invoked.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

class FinishStartActivityAction(
    private val activity: PixCobrar1StartActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
