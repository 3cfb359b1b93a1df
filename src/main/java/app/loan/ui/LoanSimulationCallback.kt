/*
 * Stores a non-null simulation choice on the presenter and changes page; a null result is ignored,
 * leaving the page as it is.
 */
package app.loan.ui

import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel

internal class LoanSimulationCallback(
    private val owner: EmprestimoInicioPresenter
) : (SimulacaoEmprestimoResponseModel?) -> Unit {
    override fun invoke(it: SimulacaoEmprestimoResponseModel?) {
        if (it != null) {
            owner.simulacaoEmprestimo = it
            owner.changePage(1)
        }
    }
}
