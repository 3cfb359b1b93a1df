/*
 * Zero-argument callback that, when invoked, confirms its stored notification id through
 * BrinoRoActivity.confirmNotification on the given activity.
 */
package app.brinoro.callbacks

import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

class ConfirmPixNotificationAction(private val activity: BrinoRoActivity,
                                   private val notificationId: Int) : () -> Unit {
    override fun invoke() {
        BrinoRoActivity.confirmNotification(activity, notificationId)
    }
}
