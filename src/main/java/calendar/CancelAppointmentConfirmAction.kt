/*
 * Confirmation action for cancelling an appointment. It runs the given callback, shows a success
 * toast and then refetches the movements for activity.today.
 */
package calendar

import android.widget.Toast
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity

class CancelAppointmentConfirmAction(private val onConfirm: () -> Unit, activity: PTRCalendarioActivity) :
    Function0<Unit> {

    val activity = activity

    override fun invoke() {
        onConfirm()
        Toast.makeText(
            activity,
            "Agendamento cancelado com sucesso!",
            Toast.LENGTH_LONG
        ).show()

        // The empty string is passed as the second argument every time, so the reload never uses
        // another value here.
        activity.fetchMovements(activity.today, "")
    }
}
