package calendar

import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

/**
 * The calendar's display mode (week or month). The served material-calendarview 1.4.3 keeps it in
 * a private field with no getter (later releases read it through getCalendarMode), so it is read
 * from that field.
 */
val MaterialCalendarView.calendarMode: CalendarMode
    get() = MaterialCalendarView::class.java.getDeclaredField("calendarMode")
        .also { it.isAccessible = true }
        .get(this) as CalendarMode
