/*
 * Turns each button's action code into a call on GeracaoCobrancaPasso1Activity, reading its
 * binding at click time. Actions 1 to 4 share one piece of state, the visibility of
 * editEndResidButton: the fixed periods hide it before loading, and the custom period reveals it
 * before applying. The binding must be set before any tap, since each branch that touches it uses
 * !!.
 */
package app.billing.click

import android.app.DatePickerDialog
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.TransitionUtils
import app.clicks2.DateSetListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso1Activity
import java.util.Calendar
import java.util.Date

/**
 * Click handling of the first billing step; [action] selects the button.
 */
class Passo1ClickListener(
    private val activity: GeracaoCobrancaPasso1Activity,
    private val action: Int
) : View.OnClickListener {

    /**
     * Action values: 0 animates the layout, 1 to 3 load fixed periods of 7, 15 and 30 days, 4
     * shows the custom-period view, 5 opens a date picker, and any other value starts the charge.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding!!.editEndCorrespButton as ConstraintLayout).id,
                    (activity.binding!!.photoView as NestedScrollView).id,
                    br.com.altelio.contadigital.ui.geracao_de_cobranca.FinishAction(activity),
                    false
                )
            }

            1 -> {
                // Only a VISIBLE view is hidden; one that is already GONE or INVISIBLE keeps its
                // state, and the load runs either way.
                if ((activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility == View.VISIBLE) {
                    (activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility = View.GONE
                }
                activity.loadBoletosForDays(days = 7)
            }

            2 -> {
                if ((activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility == View.VISIBLE) {
                    (activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility = View.GONE
                }
                activity.loadBoletosForDays(days = 15)
            }
            3 -> {
                if ((activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility == View.VISIBLE) {
                    (activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility = View.GONE
                }
                activity.loadBoletosForDays(days = 30)
            }
            4 -> {
                // This is the reverse check: only GONE becomes VISIBLE, so an INVISIBLE view stays
                // hidden while applyCustomPeriod() still runs.
                if ((activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility == View.GONE) {
                    (activity.binding!!.editEndResidButton as ConstraintLayout)!!.visibility = View.VISIBLE
                }
                activity.applyCustomPeriod()
            }
            5 -> {
            // Date picker limited to the last two months
            val calendar = Calendar.getInstance()
            val mcurrentDate = Date()
            calendar.time = mcurrentDate
            // The dialog copies year, month and day at construction, so it opens on today even
            // though calendar is moved back afterwards.
            val datePicker: DatePickerDialog =
                DatePickerDialog(
                    activity,
                    R.style.DialogTheme,
                    DateSetListener(calendar, v, activity, 2),
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
            datePicker.datePicker.maxDate = calendar.timeInMillis
            // The order matters because calendar is reused: the max is read while it holds today,
            // then two months are subtracted for the min. A picker opened on the 31st gets a min
            // on the 31st two months back, or on that month's last day if the month is shorter.
            calendar.add(Calendar.MONTH, -2)
            datePicker.datePicker.minDate = calendar.timeInMillis
            datePicker.show()
        }
            else -> activity.startCharge()
        }
    }
}
