/*
 * Function object whose invoke calls PixTransferirComChaveParaQuemActivity.onKeyChanged for the
 * activity given at construction, returning Unit.
 */
package app.pix.listeners

import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity

class PixChaveRefreshThirdAction(private val activity: PixTransferirComChaveParaQuemActivity) :
    Function0<Unit> {

    override fun invoke() {
        PixTransferirComChaveParaQuemActivity.onKeyChanged(activity)
    }
}
