/*
 * Handles the limits screen's buttons by the constructor id. Id 0 passes the container and scroll
 * view ids with a FinishTaskAction to TransitionUtils.animateConstraints. Any other id builds a
 * bottom sheet offering the day and night periods, labels each with its hour range, and wires each
 * label to a PixLimitPeriodClickListener that opens the edit screen and dismisses the sheet.
 */
package app.pix.limits

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.client.TransitionUtils
import app.input.DismissDialogClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class PixLimitsOptionsClickListener(private val activity: PixMeusLimitesActivity, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    activity.binding.containerLayout.id,
                    activity.binding.scrollView.id,
                    PixMeusLimitesActivity.FinishTaskAction(activity),
                    false
                )
            }
            else -> {
                val confDialog = BottomSheetDialog(activity, R.style.BottomDialogWithOptionsTheme)
                val view = activity.layoutInflater.inflate(
                    R.layout.dialog_pix_limites_ajustar,
                    activity.findViewById(R.id.clContainer)
                )
                // The ?. call skips this wiring when the inflated layout has no view with that id.
                view.findViewById<ImageView>(R.id.ivFechar)?.setOnClickListener(
                    DismissDialogClickListener(confDialog, 6)
                )
                val tvDiurno = view.findViewById<TextView>(R.id.tvDiurno)
                // substring(0, 5) keeps the first five characters, so "08:00:00" shows as "08:00".
                // A null limit or hour prints "null" in the label, and an hour shorter than five
                // characters throws.
                val horaMeioMesIni =
                    activity.dayLimits?.initialHour?.substring(0, 5)
                val horaMeioMesFin =
                    activity.dayLimits?.finalHour?.substring(0, 5)
                tvDiurno?.text = "Diurno ($horaMeioMesIni às $horaMeioMesFin)"
                tvDiurno?.setOnClickListener(PixLimitPeriodClickListener(activity, confDialog, 0))
                val tvNoturno = view.findViewById<TextView>(R.id.tvNoturno)
                val horaMeioMesIniN =
                    activity.nightLimits?.initialHour?.substring(0, 5)
                val horaMeioMesFinN =
                    activity.nightLimits?.finalHour?.substring(0, 5)
                tvNoturno?.text = "Noturno ($horaMeioMesIniN às $horaMeioMesFinN)"
                tvNoturno?.setOnClickListener(PixLimitPeriodClickListener(activity, confDialog, 1))
                // Back presses and outside taps leave the sheet open, so only the close icon or a
                // period choice dismisses it.
                confDialog.setCancelable(false)
                confDialog.setContentView(view)
                confDialog.show()
            }
        }
    }
}
