/*
 * Click handler for the calendar screen. Mode 0 closes the screen. Any other mode switches the
 * MaterialCalendarView between week and month display and rotates the arrow image to match.
 */
package calendar

import android.view.View
import android.widget.ImageView
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

class CalendarClickListener(activity: PTRCalendarioActivity, private val mode: Int) :
    View.OnClickListener {

    private val activity = activity

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                // Toggles the calendar between week and month view and turns the arrow accordingly
                if ((activity.binding.scrollView as MaterialCalendarView).calendarMode == CalendarMode.WEEKS) {
                    val calendarView = activity.binding.scrollView as MaterialCalendarView
                    // Enabling the position cache through the state editor keeps the displayed
                    // date position across the mode switch. The mode change takes effect only when
                    // commit() is called.
                    calendarView.state().edit().isCacheCalendarPositionEnabled(true)
                        .setCalendarDisplayMode(CalendarMode.MONTHS).commit()
                    (activity.binding.dataView as ImageView).rotation =
                        180.0f
                } else {
                    val calendarView2 = activity.binding.scrollView as MaterialCalendarView
                    calendarView2.state().edit().isCacheCalendarPositionEnabled(true)
                        .setCalendarDisplayMode(CalendarMode.WEEKS).commit()
                    (activity.binding.dataView as ImageView).rotation =
                        0.0f
                }
            }
        }
    }
}
