/*
 * Ignores the contract result and always animates step 5 forward.
 */
package emprestimo

import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso5Activity

class EmprestimoPasso5ResultCallback(private val activity: EmprestimoPasso5Activity) : (Any) -> Unit {
    override fun invoke(result: Any) {
        activity.animateTransition(true)
    }
}
