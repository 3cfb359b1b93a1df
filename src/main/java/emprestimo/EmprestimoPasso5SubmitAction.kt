package emprestimo

import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso5Activity
import api.EmprestimoRepository

class EmprestimoPasso5SubmitAction(private val activity: EmprestimoPasso5Activity) :
    (String, String, Int) -> Unit {
    /**
     * A new EmprestimoRepository is built on each call. The arguments are passed unchanged together with
     * the request's idDocument.
     */
    override fun invoke(senhaCriptografada: String, token: String, intValue: Int) {
        val loanService = EmprestimoRepository(activity)
        loanService.concludeLoanContract(
            activity.emprestimoRequest.idDocument,
            senhaCriptografada,
            token,
            intValue,
            EmprestimoPasso5ResultCallback(activity)
        )
    }
}
