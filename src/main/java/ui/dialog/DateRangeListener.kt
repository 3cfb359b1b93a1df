/*
 * Applies a date picked in a DatePickerDialog to the start or end of the statement filter kept in
 * OpcoesExtratoDialog, and shows the result in two TextViews as dd/MM/yyyy. The picked date goes
 * into sCal and is checked against the other bound. An inverted range collapses to the picked day,
 * and a range longer than 90 days moves the opposite bound. The aux calendars are scratch space,
 * overwritten on every call.
 */
package ui.dialog

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class DateRangeListener (private val sCal: Calendar,
                         private val isStartDate: Boolean,
                         private val parent: OpcoesExtratoDialog,
                         private val rbInicio: TextView,
                         private val rbFim: TextView,
                         private val cDataIncAux: Calendar,
                         private val cDataFimAux: Calendar
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val sdf: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        sCal.set(Calendar.YEAR, year)
        sCal.set(Calendar.MONTH, month)
        // Only year, month and day change, so sCal keeps its previous time of day. Month is
        // zero-based in both DatePicker and Calendar.
        sCal.set(Calendar.DAY_OF_MONTH, day)

        if (isStartDate) {
            parent.mFiltroDataIni = sCal.time
            if (parent.mFiltroDataIni > parent.mFiltroDataFim) { // Check if dataInicio is later than dataFim
                parent.mFiltroDataFim = parent.mFiltroDataIni
                rbInicio.text = sdf.format(parent.mFiltroDataIni)
                rbFim.text= sdf.format(parent.mFiltroDataFim)
            } else {
                // Keep the range within 90 days
                cDataIncAux.time = parent.mFiltroDataIni
                cDataFimAux.time = parent.mFiltroDataFim
                cDataIncAux.add(Calendar.DAY_OF_YEAR, 90)
                // Example: with the end at 31/12 and a picked start of 01/01 in a non-leap year,
                // this gives 01/04, which is earlier, so the end is pulled in to 01/04.
                if (cDataIncAux.timeInMillis < cDataFimAux.timeInMillis) {
                    rbInicio.text = sdf.format(sCal.time)
                    parent.mFiltroDataFim = cDataIncAux.time
                    rbFim.text = sdf.format(cDataIncAux.time)
                } else {
                    parent.mFiltroDataIni = sCal.time
                    rbInicio.text = sdf.format(sCal.time)
                }
            }
        } else {
            parent.mFiltroDataFim = sCal.time
            if (parent.mFiltroDataIni > parent.mFiltroDataFim) {
                parent.mFiltroDataIni = parent.mFiltroDataFim
                rbInicio.text = sdf.format(parent.mFiltroDataIni)
                rbFim.text= sdf.format(parent.mFiltroDataFim)
            } else {
                // Keep the range within 90 days
                cDataIncAux.time = parent.mFiltroDataIni
                cDataFimAux.time = parent.mFiltroDataFim
                cDataFimAux.add(Calendar.DAY_OF_YEAR, -90)
                // This mirrors the start case: a start earlier than 90 days before the picked end
                // is moved forward to exactly that point.
                if (cDataIncAux.timeInMillis < cDataFimAux.timeInMillis) {
                    rbFim.text = sdf.format(sCal.time)
                    parent.mFiltroDataIni = cDataFimAux.time
                    rbInicio.text = sdf.format(cDataFimAux.time)
                } else {
                    parent.mFiltroDataFim = sCal.time
                    rbFim.text = sdf.format(sCal.time)
                }
            }
        }
    }
}
