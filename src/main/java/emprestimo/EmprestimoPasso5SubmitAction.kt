/*
 * Submits step 5 by calling concludeLoanContract with the request's idDocument, the given
 * senhaCriptografada, token and intValue. An EmprestimoPasso5ResultCallback receives the result.
 */
package emprestimo

import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso5Activity
import api.LoanService

class EmprestimoPasso5SubmitAction(private val activity: EmprestimoPasso5Activity) :
    (String, String, Int) -> Unit {
    override fun invoke(senhaCriptografada: String, token: String, intValue: Int) {
        // A new LoanService is built for each submission.
        val loanService = LoanService(activity)
        loanService.concludeLoanContract(
            activity.emprestimoRequest.idDocument,
            senhaCriptografada,
            token,
            intValue,
            EmprestimoPasso5ResultCallback(activity)
        )
    }
}
