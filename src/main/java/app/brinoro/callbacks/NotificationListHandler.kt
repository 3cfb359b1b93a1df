/*
 * Receives the result of a Pix notification fetch as an untyped parameter and turns each
 * notification into a dialog on BrinoRoActivity. The list is first stored on the activity. Each
 * entry's action string is then matched against PixNotificationActionEnum values to pick the texts
 * and the dialog kind. Received claims get a two-option sheet whose callbacks are the give-up,
 * validate and confirm actions. Finished requests and default notifications get a single-button
 * dialog tied to the notification id. Entries with an unknown action, and received claims whose
 * status is not open, produce nothing.
 */
package app.brinoro.callbacks

import android.text.Html
import android.text.Spanned
import api.client.DialogFactory
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixNotificationActionEnum
import br.com.altelio.contadigital.model.response.PixNotificationResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import java.text.SimpleDateFormat

/**
 * Instances are used as plain function callbacks, so the parameter type is Any? and is cast on
 * entry.
 */
class NotificationListHandler(private val activity: BrinoRoActivity) : (Any?) -> Unit {
    override fun invoke(parameter: Any?) {
        // The cast is unchecked. A null parameter passes through to the null check below, while a
        // non-list value throws ClassCastException here.
        val notifications = parameter as List<PixNotificationResponseModel>?
        if (notifications == null || activity.isFinishing
            || activity.isDestroyed
        ) {
            // Returning here avoids attaching dialogs to a window that is closing. The activity's
            // stored list is then left unchanged.
            return
        }
        // The whole list is stored, even entries that produce no dialog below.
        activity.pixNotifications = notifications
        // Each entry can open its own dialog, so several matching entries stack several dialogs at
        // once, and the last one shown ends up on top.
        for (model in notifications) {
            // Actions are compared as strings with the enum's value. Any action that matches no
            // branch is silently skipped.
            if (model.action == PixNotificationActionEnum.OWNERSHIP_CLAIM_RECEIVED.value) {
                // dialog de 'reivindicacao'
                if (model.status == activity.getString(R.string.pix_notification_status_open)) {
                    // The date is required for an open ownership claim. A null date throws here
                    // and stops the loop for all later entries.
                    val dateFrom = model.date!!
                    // Both formatters use the default locale. Input such as year-month-day is
                    // rewritten as day/month/year for the description.
                    val sdfFrom = SimpleDateFormat("yyyy-MM-dd")
                    val sdfTo = SimpleDateFormat("dd/MM/yyyy")
                    var dateTo = ""
                    try {
                        // If parsing fails, the exception is swallowed and dateTo stays empty. The
                        // description is then built with an empty date instead of crashing.
                        dateTo = sdfTo.format(sdfFrom.parse(dateFrom))
                    } catch (e: Exception) {
                    }
                    val logo = R.mipmap.ic_info
                    val title: Spanned = Html.fromHtml(
                        activity.getString(
                            R.string.pix_notification_reiv_dialog_1,
                            model.key
                        )
                    )
                    val description: Spanned =
                        Html.fromHtml(activity.getString(R.string.pix_notification_reiv_dialog_2, dateTo))
                    // Sheet with two options: give up, which opens the password screen, or
                    // validate, which calls handleClaimAction. Both receive the full model so they
                    // can read its key, id and claim id.
                    DialogFactory.showPixNotificationSheet(
                        activity, logo, title, description,
                        activity.getString(R.string.btnAbdicar), OwnershipClaimGiveUpAction(activity, model),
                        activity.getString(R.string.btnValidar), OwnershipClaimValidateAction(activity, model)
                    )
                }
            } else if (model.action == PixNotificationActionEnum.OWNERSHIP_CLAIM_REQUEST_CONFIRMED.value) {
                // solicitou reivindicacao e foi confirmada
                val title: Spanned =
                    Html.fromHtml(activity.getString(R.string.pix_notification_reiv_dialog_3))
                val description: Spanned = Html.fromHtml(
                    activity.getString(
                        R.string.pix_notification_reiv_dialog_4,
                        model.key
                    )
                )
                // Finished requests show an informational dialog keyed by the notification id and
                // offer no choice.
                BrinoRoActivity.showPixNotificationDialog(activity, model.id, title, description)
            } else if (model.action == PixNotificationActionEnum.OWNERSHIP_CLAIM_REQUEST_CANCELLED.value) {
                // solicitou reivindicacao e foi cancelada
                val title: Spanned =
                    Html.fromHtml(activity.getString(R.string.pix_notification_reiv_dialog_5))
                val description: Spanned = Html.fromHtml(
                    activity.getString(
                        R.string.pix_notification_reiv_dialog_6,
                        model.key
                    )
                )
                BrinoRoActivity.showPixNotificationDialog(activity, model.id, title, description)
            } else if (model.action == PixNotificationActionEnum.PORTABILITY_CLAIM_RECEIVED.value) {
                // dialog de 'portabilidade'
                if (model.status == activity.getString(R.string.pix_notification_status_open)) {
                    val logo = R.mipmap.ic_info
                    val title: Spanned = Html.fromHtml(
                        activity.getString(
                            R.string.pix_notification_reiv_dialog_10,
                            model.key
                        )
                    )
                    // For portability, the description shows model.participant rather than the
                    // date used for ownership claims.
                    val description: Spanned = Html.fromHtml(
                        activity.getString(
                            R.string.pix_notification_reiv_dialog_11,
                            model.participant
                        )
                    )
                    DialogFactory.showPixNotificationSheet(
                        activity, logo, title, description,
                        activity.getString(R.string.btnAbdicar), PortabilityClaimGiveUpAction(activity, model),
                        activity.getString(R.string.btnConfirmar), PortabilityClaimConfirmAction(activity, model)
                    )
                }
            } else if (model.action == PixNotificationActionEnum.PORTABILITY_CLAIM_REQUEST_CONFIRMED.value) {
                // solicitou portabilidade e foi confirmada
                val title: Spanned =
                    Html.fromHtml(activity.getString(R.string.pix_notification_reiv_dialog_7))
                // Reuses the same description string as a confirmed ownership request, differing
                // only in the title.
                val description: Spanned = Html.fromHtml(
                    activity.getString(
                        R.string.pix_notification_reiv_dialog_4,
                        model.key
                    )
                )
                BrinoRoActivity.showPixNotificationDialog(activity, model.id, title, description)
            } else if (model.action == PixNotificationActionEnum.PORTABILITY_CLAIM_REQUEST_CANCELLED.value) {
                // solicitou portabilidade e foi cancelada
                val title: Spanned =
                    Html.fromHtml(activity.getString(R.string.pix_notification_reiv_dialog_8))
                val description: Spanned = Html.fromHtml(
                    activity.getString(
                        R.string.pix_notification_reiv_dialog_9,
                        model.key
                    )
                )
                BrinoRoActivity.showPixNotificationDialog(activity, model.id, title, description)
            } else if (model.action == PixNotificationActionEnum.DEFAULT_NOTIFICATION.value) {
                // Default Notification
                val description: Spanned = Html.fromHtml(model.notificationMessage)
                // The default notification has no title, and its message comes straight from the
                // server as HTML. The model id is passed as the position that
                // ShowPixNotificationDelayedAction later confirms.
                DialogFactory.showPixNotificationDialog(
                    activity, R.mipmap.ic_aviso_amarelo, null, description,
                    activity.getString(R.string.btnEntendi), ShowPixNotificationDelayedAction(activity, model.id)
                )
            }
        }
    }
}
