/*
 * Action that clears the reader's isProcessing and isDialogOpen flags. ShowErrorDialogAction runs
 * it from the error dialog's button.
 */
package talriza.callbacks

import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity

class ResetPaymentFlagsAction(
    private val activity: LeitorQrCodeActivity
) : () -> Unit {
    override fun invoke() {
        activity.isProcessing = false
        activity.isDialogOpen = false
    }
}
