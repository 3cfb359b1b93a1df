/*
 * Marks a fixed set of days in a MaterialCalendarView: shouldDecorate selects the days from the
 * given list and decorate styles them by dayType. Types 1 to 6 each set one background drawable,
 * type 7 adds a foreground colour span, and any other value leaves matched days unstyled.
 */
package api.client

import android.content.Context
import android.text.style.ForegroundColorSpan
import br.com.altelio.contadigital.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class CalendarDayDecorator constructor(private val context: Context, list: ArrayList<CalendarDay>, private val dayType: Int)
    : DayViewDecorator {

    /**
     * Copied into a HashSet so each shouldDecorate lookup is a hash check and later changes to the
     * caller's list have no effect.
     */
    private val days = HashSet(list)

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return days.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        if (dayType == 1) {
            // The !! throws if the drawable cannot be loaded.
            view.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_ponto_amarelo)!!)
        }
        if (dayType == 2) {
            view.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.ponto_amarelo)!!)
        }
        if (dayType == 3) {
            view.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_amarelo)!!)
        }
        if (dayType == 4) {
            view.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_ponto_azul)!!)
        }
        if (dayType == 5) {
            view.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.ponto_azul)!!)
        }
        if (dayType == 6) {
            view.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_azul)!!)
        }
        // Type 7 adds a colour span instead of a drawable.
        if (dayType == 7) {
            val span = ForegroundColorSpan(context.getColor(R.color.AzulCalendario))
            view.addSpan(span)
        }
    }

}
