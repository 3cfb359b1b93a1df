/*
 * Receives the simulation list for step 1. A non-null list is stored in listSimulation and the
 * activity navigates forward. A null list does nothing, so the screen stays put.
 */
package emprestimo

import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity

class SimulationListCallback(
    private val activity: EmprestimoPasso1Activity
) : Function1<List<SimulacaoEmprestimoResponseModel>?, Unit> {
    override fun invoke(list: List<SimulacaoEmprestimoResponseModel>?) {
        if (list != null) {
            activity.listSimulation = list
            activity.navegar(true)
        }
    }
}
