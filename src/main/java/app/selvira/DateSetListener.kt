/*
 * Copies a date picked in the dialog into the shared Calendar, stores it on the adapter's model
 * through dateFormatRef, and relabels the optional TextView through ptbrFormat.
 */
package app.selvira

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar

class DateSetListener(
    private val calendar: Calendar,
    private val adapter: RechargePagerAdapter,
    private val dateFormatRef: SimpleDateFormat,
    private val label: TextView?,
    private val todayText: String,
    private val ptbrFormat: SimpleDateFormat
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        adapter.model.scheduledDate = dateFormatRef.format(calendar.time)
        // Today is detected by string equality, so todayText must use ptbrFormat's pattern; a
        // match shows Hoje with the date in parentheses, anything else the bare date.
        label?.text = if (todayText == ptbrFormat.format(calendar.time))
            "Hoje (" + ptbrFormat.format(calendar.time) + ")"
        else
            ptbrFormat.format(calendar.time)
    }
}
