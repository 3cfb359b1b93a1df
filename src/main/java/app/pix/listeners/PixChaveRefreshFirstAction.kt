/*
 * No-argument function object that, when invoked, calls
 * PixTransferirComChaveParaQuemActivity.onKeyChanged for its constructor activity.
 */
package app.pix.listeners

import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity

class PixChaveRefreshFirstAction(private val activity: PixTransferirComChaveParaQuemActivity) :
    Function0<Unit> {

    override fun invoke() {
        PixTransferirComChaveParaQuemActivity.onKeyChanged(activity)
    }
}
