/*
 * Handles a date chosen in a date picker for one of three screens, picked by type. The untyped
 * from, model and view fields are cast to whatever that branch expects, so a mismatched field
 * throws ClassCastException only when a date is set. Type 0 stores the date as dd/MM/yyyy on a
 * BoletoModel and shows it in tvData. Type 1 writes the date into a TextView and updates the loan
 * step's continue button. Any other type writes the date into one of two labels and then has the
 * activity apply the custom period.
 */
package app.clicks2

import android.app.DatePickerDialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import app.dialog.DialogHelper
import app.loan.ui.LoanStepsAdapter
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso1Activity
import java.text.SimpleDateFormat
import java.util.Calendar

class DateSetListener(
    @JvmField val from: Any,
    @JvmField val model: Any,
    @JvmField val view: KeyEvent.Callback,
    @JvmField val type: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        when (type) {
            0 -> {
                val selectedAgencyUrl = from as Calendar
                val formLayoutFactory = model as BoletoModel
                val viewPagerRef = view as ViewGroup
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The picker's month
                // is zero-based, like Calendar's, so it is stored unchanged. The caller's Calendar
                // is changed in place and keeps the chosen date.
                selectedAgencyUrl.set(1, year)
                selectedAgencyUrl.set(2, month)
                selectedAgencyUrl.set(5, day)
                formLayoutFactory.setPay_day(SimpleDateFormat("dd/MM/yyyy").format(selectedAgencyUrl.time))
                val eventDay = viewPagerRef.findViewById<TextView>(R.id.tvData)
                if (eventDay != null) {
                    eventDay.text = formLayoutFactory.getPay_day()
                }
            }
            1 -> {
                val eventDay2 = from as TextView
                val inputBlocksComponent = model as LoanStepsAdapter
                val binding = view as ViewGroup
                val editButtonView = String.format("%02d", day)
                // The picker's month is zero-based, so 1 is added for display: day 5 of month 0
                // shows as 05/01 followed by the year.
                val sessionManagerInstance = String.format("%02d", month + 1)
                eventDay2.text = "$editButtonView/$sessionManagerInstance/$year"
                // Marks termsAccepted first, then recomputes the continue button from the
                // adapter's current valueValid.
                inputBlocksComponent.termsAccepted = true
                inputBlocksComponent.setContinueButtonEnabled(binding, inputBlocksComponent.valueValid)
            }
            else -> {
                val beneficiaryBlock = from as Calendar
                val eventDay3 = model as View
                val activity = view as GeracaoCobrancaPasso1Activity
                beneficiaryBlock.set(1, year)
                beneficiaryBlock.set(2, month)
                beneficiaryBlock.set(5, day)
                val date = beneficiaryBlock.time
                val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                // If formatting throws, an empty string is put into the label instead of a date.
                val preservedSessionState: String = try {
                    simpleDateFormat.format(date)
                } catch (e: Exception) {
                    ""
                }
                // A view with id tvOutroDataDe gets the gerar_cobranca_passo1_outro_de string, and
                // any other id gets the _outro_ate one, each filled in with the formatted date.
                if (eventDay3.id == R.id.tvOutroDataDe) {
                    (eventDay3 as TextView).text = DialogHelper.formatHtml(activity, R.string.gerar_cobranca_passo1_outro_de, preservedSessionState)
                } else {
                    (eventDay3 as TextView).text = DialogHelper.formatHtml(activity, R.string.gerar_cobranca_passo1_outro_ate, preservedSessionState)
                }
                activity.applyCustomPeriod()
            }
        }
    }
}
