package api.client

import android.content.Context
import android.text.style.ForegroundColorSpan
import br.com.altelio.contadigital.R
import x9.b_2
import x9.i_2
import x9.j_2

/**
 * Styles the listed days according to dayType 1–7. Any other dayType leaves the view unchanged.
 */
class CalendarDayDecorator constructor(private val context: Context, list: ArrayList<b_2>, private val dayType: Int)
    : i_2 {

    /**
     * Copied into a HashSet so the membership check per day is constant time. Duplicates in list
     * collapse.
     */
    private val days = HashSet(list)

    override fun b(day: b_2): Boolean {
        return days.contains(day)
    }

    override fun a(view: j_2) {
        if (dayType == 1) {
            // The drawable is asserted non-null with !!, so a missing resource throws here.
            view.a(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_ponto_amarelo)!!)
        }
        if (dayType == 2) {
            view.a(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.ponto_amarelo)!!)
        }
        if (dayType == 3) {
            view.a(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_amarelo)!!)
        }
        if (dayType == 4) {
            view.a(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_ponto_azul)!!)
        }
        if (dayType == 5) {
            view.a(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.ponto_azul)!!)
        }
        if (dayType == 6) {
            view.a(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.circulo_azul)!!)
        }
        // Type 7 adds a colour span instead of a drawable, and only when the view's span list
        // exists.
        if (dayType == 7) {
            val span = ForegroundColorSpan(context.getColor(R.color.AzulCalendario))
            val spans = view.d
            if (spans != null) {
                spans.add(j_2.a_2(span))
                view.a = true
            }
        }
    }

}
