package emprestimo

import android.view.View
import api.EmprestimoRepository
import api.client.DeviceUtils
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity
import java.text.SimpleDateFormat

/**
 * Action 0 leaves step 1; any other action simulates the chosen amount and date, and
 * SimulationListCallback goes on to step 2 with the simulations.
 */
class Step1ClickListener(private val activity: EmprestimoPasso1Activity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.navegar(false)
            else -> {
                DeviceUtils.hideKeyboard(activity)
                val valor = activity.bindingEmprestimoPasso1Components.etValor.text.toString()
                    .filter { it.isDigit() }.toDoubleOrNull()?.div(100) ?: 0.0
                // The service takes the date as yyyy-MM-dd.
                val data = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd/MM/yyyy").parse(activity.dataPrimeiraParcela)!!)
                activity.simulationRequest = SimulacaoEmprestimoRequestModel(activity.preApproved.offerId!!, valor, data, null)
                EmprestimoRepository(activity).simulateLoan(activity.simulationRequest, SimulationListCallback(activity), null)
            }
        }
    }
}
