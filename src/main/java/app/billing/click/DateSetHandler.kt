/*
 * Applies a date picked in a DatePickerDialog to one of three screens, chosen by kind: 0 for
 * GeracaoCobrancaPasso2Activity, 1 for PixTransferirValorDataActivity, and anything else for
 * RecargaDadosActivity. Each branch casts the host to its screen type and writes year, month and
 * day into the shared calendar. It then updates that screen's label and state. The typealias gives
 * the same listener a second name for the due date case.
 */
package app.billing.click

import android.app.DatePickerDialog
import android.os.Build
import android.widget.DatePicker
import android.widget.TextView
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso2Activity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirValorDataActivity
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateSetHandler(
    val calendar: Calendar,
    val host: BaseActivity,
    val kind: Int
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind and host do not match, and so does
                // each branch below.
                val self = host as GeracaoCobrancaPasso2Activity
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The date uses the first configured locale on Android N and later, and the older
                // single locale field below that.
                val sdf = SimpleDateFormat("dd/MM/yyyy", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) self.resources.configuration.locales.get(0) else self.resources.configuration.locale)
                (self.binding.headerView as TextView).text = sdf.format(calendar.time)
                (self.binding.headerView as TextView).requestFocus()
                // Marks the date as chosen, then lets the screen react through updateDate.
                self.dateChanged = true
                self.updateDate()
            }
            1 -> {
                val activity = host as PixTransferirValorDataActivity
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // sdf builds the visible label, and sdfOut builds the yyyy-MM-dd value stored as
                // the payment date.
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val sdfOut = SimpleDateFormat("yyyy-MM-dd")
                val today = Date()
                
                // Comparing formatted strings compares calendar days and ignores the time. The
                // same dd/MM/yyyy string gives "Hoje (…)", and any other day gives "Agendado (…)".
                val text = if (sdf.format(today) == sdf.format(calendar.time)) {
                    buildString {
                        append("Hoje ")
                        append("(")
                        append(sdf.format(calendar.time))
                        append(")")
                    }
                } else {
                    buildString {
                        append("Agendado ")
                        append("(")
                        append(sdf.format(calendar.time))
                        append(")")
                    }
                }
                activity.binding.dateLabel.text = text
                // The payment date is stored before updateContinueButton runs, so the button state
                // is computed with the new value.
                activity.mPagamento.paymentDate = sdfOut.format(calendar.time)
                activity.updateContinueButton()
            }
            else -> {
                val self = host as RecargaDadosActivity
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                self.selectedDate = calendar.time
                
                val today = Calendar.getInstance()
                // Year plus day of year decides whether it is today, so the time of day in either
                // calendar has no effect.
                val isToday = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                // 0 for today, -1 for a past day, 1 for a future day
                val dayComparison = if (isToday) 0 else if (calendar.before(today)) -1 else 1
                
                // Only today gets the "Hoje" prefix. Past (-1) and future (1) days both show the
                // bare dd/MM/yyyy date.
                if (dayComparison == 0) {
                    self.binding.dateText.text = buildString {
                        append("Hoje ")
                        append("(")
                        // A formatting failure gives an empty date inside the parentheses instead
                        // of an exception.
                        append(try { SimpleDateFormat("dd/MM/yyyy").format(self.selectedDate) } catch (e: Exception) { "" })
                        append(")")
                    }
                } else {
                    self.binding.dateText.text = try { SimpleDateFormat("dd/MM/yyyy").format(self.selectedDate) } catch (e: Exception) { "" }
                }
            }
        }
    }
}

/**
 * The due date of a new boleto is set by the shared date listener (kind 0).
 */
typealias BillingDateSetListener = DateSetHandler
