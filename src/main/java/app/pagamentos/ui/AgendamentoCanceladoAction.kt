package app.pagamentos.ui

import android.widget.Toast
import br.com.altelio.contadigital.ui.pagamentos.PagamentosAgendaActivity

/**
 * Runs once a scheduled payment is cancelled from the payments agenda: onCanceled (closes the
 * password dialog), the confirmation and the agenda closes.
 */
class AgendamentoCanceladoAction(
    private val onCanceled: () -> Unit,
    private val activity: PagamentosAgendaActivity
) : () -> Unit {
    override fun invoke() {
        onCanceled()
        Toast.makeText(activity, "Agendamento cancelado com sucesso!", Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
