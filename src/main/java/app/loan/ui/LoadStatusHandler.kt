/*
 * Handles a loaded loan status. A non-null status needs no action, but a null one shows a long
 * toast with the load-error string on the presenter's activity.
 */
package app.loan.ui

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EmprestimoStatusModel

internal class LoadStatusHandler(private val presenter: EmprestimoInicioPresenter) : (EmprestimoStatusModel?) -> Unit {
    override fun invoke(status: EmprestimoStatusModel?) {
        with(presenter) {
            if (status != null) {
                // Nothing to do once the status has loaded
            } else {
                // Null is the only case that gives any visible feedback.
                Toast.makeText(activity, activity.getString(R.string.error_carregar_informacoes), Toast.LENGTH_LONG).show()
            }
        }
    }
}
