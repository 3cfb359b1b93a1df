package app.brinoro.callbacks

import br.com.altelio.contadigital.model.response.PixNotificationResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

/**
 * Callback that confirms a portability claim by passing the notification model to
 * BrinoRoActivity.handleClaimAction with code 5.
 */
class PortabilityClaimConfirmAction(private val activity: BrinoRoActivity,
                                    private val model: PixNotificationResponseModel) : () -> Unit {
    override fun invoke() {
        BrinoRoActivity.handleClaimAction(activity, model, 5)
    }
}
