package emprestimo

import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity

/**
 * Back on step 2, once the transition has played: finish() reopens step 1.
 */
class Step2BackAction(private val activity: EmprestimoPasso2Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
