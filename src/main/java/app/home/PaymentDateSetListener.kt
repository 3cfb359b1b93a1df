/*
 * Applies a date chosen in the payment date picker to the shared Calendar, the bill and the
 * dialog. It sets day, month and year, then decides whether monthTextView is shown. Last, it
 * stores the new pay_day on adapter.boleto and rewrites the tvData label inside dialogContentView.
 */
package app.home

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import br.com.altelio.contadigital.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PaymentDateSetListener(
    val calendar: Calendar,
    val monthFormatter: SimpleDateFormat,
    val dayOfWeekFormatter: Date,
    val adapter: PagamentosAdapter,
    val monthTextView: TextView?,
    val dialogContentView: ViewGroup,
    val calendarInstance: SimpleDateFormat
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        this.calendar.set(Calendar.MONTH, month)
        this.calendar.set(Calendar.YEAR, year)

        // If both formatted strings are equal, the chosen day matches the reference Date, and the
        // current clock decides visibility. Otherwise the time is fixed at 07:00:00.
        if (this.monthFormatter.format(this.dayOfWeekFormatter).equals(this.monthFormatter.format(this.calendar.time))
        ) {
            val hourFormat = SimpleDateFormat("HH:mm:ss")
            val d: String = hourFormat.format(Date())
            // Zero-padded HH:mm:ss strings compare in time order, so the window includes its start
            // and excludes its end. With startTime 08:00:00 and endTime 17:00:00, a clock of
            // 16:59:59 hides the view and 17:00:00 shows it.
            if (d.compareTo(this.adapter.startTime!!) >= 0 && d.compareTo(this.adapter.endTime!!) < 0) {
                if (this.monthTextView != null) {
                    this.monthTextView.visibility = View.GONE
                }
            } else if (this.monthTextView != null) {
                this.monthTextView.visibility = View.VISIBLE
            }
        } else {
            this.calendar.set(Calendar.HOUR_OF_DAY, 7)
            this.calendar.set(Calendar.MINUTE, 0)
            this.calendar.set(Calendar.SECOND, 0)
            if (this.monthTextView != null) {
                this.monthTextView.visibility = View.GONE
            }
        }

        // Runs after the checks above, so a Saturday or Sunday always leaves the view visible.
        if (this.calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || this.calendar.get(
                Calendar.DAY_OF_WEEK
            ) == Calendar.SATURDAY
        ) {
            if (this.monthTextView != null) {
                this.monthTextView.visibility = View.VISIBLE
            }
        }

        if (this.adapter.boleto != null) {
            // Written with monthFormatter, so any time fields in its pattern carry the hour kept
            // or set above.
            this.adapter.boleto!!.pay_day = this.monthFormatter.format(this.calendar.time)
        }
        val tvData: TextView? = this.dialogContentView.findViewById(R.id.tvData)
        if (tvData != null) {
            tvData.text = if (this.calendarInstance.format(this.dayOfWeekFormatter)
                    .equals(this.calendarInstance.format(this.calendar.time))
            ) {
                "Hoje (" + this.calendarInstance.format(this.calendar.time) + ")"
            } else {
                val dayOfWeekFormat = SimpleDateFormat("EEEE")
                // The weekday name comes from the default locale; in Portuguese, for example,
                // segunda-feira becomes Segunda.
                val dayOfWeek: String = (dayOfWeekFormat.format(this.calendar.time)).replaceFirstChar { it.titlecase() }.replace("-feira", "")
                dayOfWeek + " (" + this.calendarInstance.format(this.calendar.time) + ")"
            }
        }
    }
}
