/*
 * Handles taps on statement and scheduled-entry buttons for one item, with id choosing the action.
 * Ids 0, 1 and 3 open the item's details in the activity, and 2 shows the cancel-schedule dialog.
 * Any other id opens a receipt screen picked by payment type. The secondary constructor only swaps
 * argument order, so the adapter can pass activity and item either way round.
 */
package extrato.list

import android.content.Intent
import android.view.View
import android.widget.Toast
import br.com.altelio.contadigital.model.response.ExtratoResponseModel
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import ui.dialog.CancelarAgendamentoDialog
import java.util.Locale

class ExtratoActionListener(private val item: ExtratoResponseModel, private val activity: ExtratoActivity, private val id: Int) : View.OnClickListener {

    constructor(activity: ExtratoActivity, item: ExtratoResponseModel, id: Int) : this(item, activity, id)

    override fun onClick(view: View?) {

        when (id) {
            0 -> {
                activity.openDetails(item.id, item.paymentType)
            }

            1 -> {
                // Unlike ids 0 and 3, this asserts the id is non-null and throws
                // NullPointerException when it is null.
                activity.openDetails(item.id!!, item.paymentType)
            }

            2 -> {
                // DOC, TEC and TED are matched by prefix, so any payment type starting with them
                // counts as a transfer here.
                if (item.paymentType.startsWith("DOC") || item.paymentType.startsWith("TEC") || item.paymentType.startsWith("TED")) {
                    // Transfer types get origin "T" with dismissed true; every other type gets origin
                    // "P" with dismissed false.
                    val dialogCancel = CancelarAgendamentoDialog()
                        .apply {
                            title = item.id
                            dismissed = true
                            origin = "T"
                            shown = true
                        }
                    dialogCancel.show(activity.supportFragmentManager, "")
                } else {
                    val dialogCancel = CancelarAgendamentoDialog()
                        .apply {
                            title = item.id
                            dismissed = false
                            origin = "P"
                            shown = true
                        }
                    dialogCancel.show(activity.supportFragmentManager, "")
                }

            }

            3 -> {
                activity.openDetails(item.id, item.paymentType)
            }

            else -> {
                // A missing id means there is no NSU to hand to a receipt screen, so only a short
                // toast is shown.
                if (item.id.isNullOrEmpty()) {
                    Toast.makeText(activity, "NSU não preenchido", Toast.LENGTH_SHORT).show()
                } else {
                    // Uppercasing makes the match case-insensitive; types with no receipt screen,
                    // DOC among them, yield null and the tap does nothing.
                    val intent: Intent? = when (item.paymentType?.uppercase(Locale.getDefault())) {
                        "TIT", "CNV" -> Intent(activity, PagamentoComprovanteActivity::class.java)
                        "TED", "TEC" -> Intent(activity, TransferenciaComprovanteActivity::class.java)
                        "REC" -> Intent(activity, RecargaComprovanteActivity::class.java)
                        else -> null
                    }
                    intent?.run {
                        // The receipt screen receives the item id under the key nsu.
                        putExtra("nsu", item.id)
                        activity.startActivity(this)
                    }
                }
            }
        }
    }

}
