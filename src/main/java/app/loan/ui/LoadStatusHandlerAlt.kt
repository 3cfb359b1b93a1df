/*
 * Works the same as LoadStatusHandler. A non-null status is accepted quietly, and null shows a
 * long toast with the load-error text on the presenter's activity.
 */
package app.loan.ui

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EmprestimoStatusModel

internal class LoadStatusHandlerAlt(private val presenter: EmprestimoInicioPresenter) : (EmprestimoStatusModel?) -> Unit {
    override fun invoke(status: EmprestimoStatusModel?) {
        with(presenter) {
            if (status != null) {
                // Nothing to do once the status has loaded
            } else {
                // Only the null branch does anything.
                Toast.makeText(activity, activity.getString(R.string.error_carregar_informacoes), Toast.LENGTH_LONG).show()
            }
        }
    }
}
