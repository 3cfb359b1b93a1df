/*
 * Opens a receipt or a cancel flow for one agenda entry when a view is tapped; the action is
 * chosen by the integer kind given at construction. Kinds 0 and 3 start a receipt activity with
 * the identifier under the extra key "nsu", and kinds 1 and 4 pass the identifier to the calendar
 * screen's openReceipt. Kind 2 asks for confirmation in a bottom sheet before showing the password
 * cancel dialog, and any other kind shows the cancel dialog directly. Kinds 0 to 2 use the item's
 * nsu, while 3, 4 and the fallback use its transactionId.
 */
package app.agenda

import android.content.Intent
import android.view.View
import api.client.DialogFactory
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import calendar.AgendaItem
import ui.dialog.CancelarAgendamentoDialog
import ui.dialog.CancelarAgendamentoSenhaDialog

class CalendarActionClickListener(
    val value: AgendaItem,
    val activity: PTRCalendarioActivity,
    val kind: Int
) : View.OnClickListener {

    /**
     * Same listener with the activity first; it only reorders the arguments for the primary
     * constructor.
     */
    constructor(activity: PTRCalendarioActivity, value: AgendaItem, kind: Int) : this(value, activity, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Only type "REC" opens the recharge receipt, and any other type, null included,
                // falls through to the payment receipt.
                if (value.type() == "REC"
                ) {
                    val recargaIntent = Intent(
                        activity,
                        RecargaComprovanteActivity::class.java
                    )
                    recargaIntent.putExtra(
                        "nsu",
                        value.nsu()
                    )
                    activity.startActivity(recargaIntent)
                } else {
                    val pagamentoIntent = Intent(
                        activity,
                        PagamentoComprovanteActivity::class.java
                    )
                    pagamentoIntent.putExtra(
                        "nsu",
                        value.nsu()
                    )
                    activity.startActivity(pagamentoIntent)
                }
            }
            // The !! means kind 1 needs a non-null nsu, or the tap throws before openReceipt runs.
            1 -> activity.openReceipt(
                value.nsu()!!
            )
            2 -> {
                // The back button gets EmptyCallback.EMPTY, so declining just closes the sheet;
                // the password dialog is built only inside the OK callback.
                DialogFactory.showBottomOptionsWithDefaults(
                    activity,
                    activity.getString(R.string.gest_cart_cancelamento),
                    activity.getString(R.string.pagamentos_dialog_desejaCancelarAgendamento),
                    activity.getString(R.string.btnVoltar),
                    EmptyCallback.EMPTY,
                    activity.getString(R.string.btnOk),
                    object : () -> Unit {
                        override fun invoke() {
                            val cancelAgendamentoSenhaDialog = CancelarAgendamentoSenhaDialog()
                            cancelAgendamentoSenhaDialog.fromCalendar = false
                            // The dialog receives the nsu as text through toString.
                            cancelAgendamentoSenhaDialog.paymentId = value.nsu().toString()
                            cancelAgendamentoSenhaDialog.origin = "PTR"
                            cancelAgendamentoSenhaDialog.show(
                                activity.getSupportFragmentManager(),
                                ""
                            )
                        }

                    }
                )
            }
            3 -> {
                val transferenciaIntent =
                    Intent(
                        activity,
                        TransferenciaComprovanteActivity::class.java
                    )
                // The transactionId is sent under the same "nsu" key as the other receipts.
                transferenciaIntent.putExtra(
                    "nsu",
                    value.transactionId()
                )
                activity.startActivity(transferenciaIntent)
            }
            // As with kind 1, transactionId must be non-null here because of the !!.
            4 -> activity.openReceipt(
                value.transactionId()!!
            )
            else -> {
                val cancelarAgendamentoDialog =
                    CancelarAgendamentoDialog()
                cancelarAgendamentoDialog.finalizarTV = true
                // The fallback uses the transactionId as the dialog title and marks the dialog's
                // finalizarTV flag.
                cancelarAgendamentoDialog.title = value.transactionId().toString()
                cancelarAgendamentoDialog.origin = "PTR"
                cancelarAgendamentoDialog.show(
                    activity.getSupportFragmentManager(),
                    ""
                )
            }
        }
    }
}
