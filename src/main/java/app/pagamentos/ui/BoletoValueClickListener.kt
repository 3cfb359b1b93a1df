/*
 * Fills the value display and its edit field from mBoleto and sets mBoleto.pay_day when the
 * attached view is clicked. Mode 0 uses final_value and the current moment, and every other mode
 * uses title_value and expiration_date. Both branches format the amount with the shared
 * DecimalFormat. Both write pay_day as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
 */
package app.pagamentos.ui

import android.view.View
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class BoletoValueClickListener constructor(
    private val activity: PagamentosPasso2Activity,
    private val format: DecimalFormat,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueText.text =
                    format.format(
                        activity.mBoleto.final_value
                    )
                (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueEdit.setText(
                    format.format(
                        activity.mBoleto.final_value
                    ))
                // Setting the Calendar to a fresh Date leaves the instant unchanged, so pay_day
                // records the click time to the second.
                val instance = Calendar.getInstance()
                instance.time = Date()
                activity.mBoleto.pay_day =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.time)
            }

            else -> {
                (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueText.text =
                    format.format(
                        activity.mBoleto.title_value
                    )
                (activity.binding.btVerStatus as ContentPagamentosPasso2Binding).valueEdit.setText(
                    format.format(
                        activity.mBoleto.title_value
                    ))
                // expiration_date must start with text matching dd/MM/yyyy or parse throws. The
                // parsed day carries midnight, so pay_day ends in 00:00:00.
                val parse = SimpleDateFormat("dd/MM/yyyy").parse(activity.mBoleto.expiration_date)
                val instance = Calendar.getInstance()
                instance.time = parse
                activity.mBoleto.pay_day =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.time)
            }
        }
        return
    }

}
