/*
 * Starts an income report request when a view is clicked, choosing the result handlers by the
 * index given at construction. Each click builds a new ReportIncomeService bound to the activity
 * and sends the same request model, so repeated clicks send repeated requests.
 */
package app.income

import android.view.View
import api.ReportIncomeService
import br.com.altelio.contadigital.model.request.ReportIncomeRequestModel
import br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos.InformeRendimentosScreenActivity

class IncomeReportClickListener(private val activity: InformeRendimentosScreenActivity, 
    private val model: ReportIncomeRequestModel, 
    private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 0 routes the result to the primary listeners; any other index, negative ones
        // included, uses the secondary listeners.
        when (index) {
            0 -> {
                ReportIncomeService(activity).fetchIncomeReport(model = model, onSuccessHandler = InformeRendimentosScreenActivity.PrimaryReportListener(activity), onErrorHandler = InformeRendimentosScreenActivity.PrimaryReportErrorListener)
            }
            else -> {
                ReportIncomeService(activity).fetchIncomeReport(model = model, onSuccessHandler = InformeRendimentosScreenActivity.SecondaryReportListener(activity), onErrorHandler = InformeRendimentosScreenActivity.SecondaryReportErrorListener)
            }
        }
    }
}
