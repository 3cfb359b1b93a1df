package app.pix.listeners

import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity

/**
 * Zero-argument callback that also triggers continuarSeValido for this activity.
 */
class PixChaveRefreshThirdAction(private val activity: PixTransferirComChaveParaQuemActivity) :
    Function0<Unit> {

    override fun invoke() {
        PixTransferirComChaveParaQuemActivity.continuarSeValido(activity)
    }
}
