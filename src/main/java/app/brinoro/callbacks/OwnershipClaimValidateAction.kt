/*
 * Callback that validates an ownership claim by passing the notification model to
 * BrinoRoActivity.handleClaimAction with code 6.
 */
package app.brinoro.callbacks

import br.com.altelio.contadigital.model.response.PixNotificationResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

class OwnershipClaimValidateAction(private val activity: BrinoRoActivity,
                                   private val model: PixNotificationResponseModel) : () -> Unit {
    override fun invoke() {
        BrinoRoActivity.handleClaimAction(activity, model, 6)
    }
}
