/*
 * Callable with no arguments; each invocation forwards to
 * PixTransferirComChaveParaQuemActivity.onKeyChanged with the activity passed in.
 */
package app.pix.listeners

import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity

class PixChaveRefreshSecondAction(private val activity: PixTransferirComChaveParaQuemActivity) :
    Function0<Unit> {

    override fun invoke() {
        PixTransferirComChaveParaQuemActivity.onKeyChanged(activity)
    }
}
