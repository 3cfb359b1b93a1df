/*
 * Opens a date picker that starts on today and blocks earlier days. The picked date goes to
 * DateSetListener, together with both formats, the target field and today's string.
 */
package app.selvira

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import br.com.altelio.contadigital.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

class DateFieldClickListener(
    private val adapter: RechargePagerAdapter,
    private val formatoUniver: SimpleDateFormat,
    private val dateField: TextView,
    private val dataHoje: String,
    private val formatoPtbr: SimpleDateFormat
) : View.OnClickListener {

    override fun onClick(view: View) {
        val calendar = Calendar.getInstance()
        // The listener gets this same Calendar instance, so it shares whatever the dialog code
        // later sets on it.
        val callback = DateSetListener(calendar, adapter, formatoUniver, dateField, dataHoje, formatoPtbr)
        val context = adapter.activity
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val picker = DatePickerDialog(context, R.style.DialogTheme, callback, year, month, day)
        calendar.time = Date()
        // The Calendar is reset to the current instant so that minDate equals now, which makes
        // every past day unselectable.
        picker.datePicker.minDate = calendar.timeInMillis
        picker.show()
    }

}
