package app.brinoro.callbacks

import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

/**
 * When invoked, confirms through BrinoRoActivity.confirmNotification the notification passed as
 * position. NotificationListHandler supplies model.id for this value.
 */
class ShowPixNotificationDelayedAction(private val activity: BrinoRoActivity,
                                       private val position: Int) : () -> Unit {
    override fun invoke() {
        BrinoRoActivity.confirmNotification(activity, position)
    }
}
