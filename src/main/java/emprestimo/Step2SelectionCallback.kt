/*
 * Records the simulation picked in the step 2 list as valueSelected. A null pick is ignored, so
 * any previous choice remains.
 */
package emprestimo

import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity

class Step2SelectionCallback(
    private val activity: EmprestimoPasso2Activity
) : Function1<SimulacaoEmprestimoResponseModel?, Unit> {
    override fun invoke(model: SimulacaoEmprestimoResponseModel?) {
        if (model != null) {
            activity.valueSelected = model
        }
    }
}
