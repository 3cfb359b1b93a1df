/*
 * A callable that opens EmprestimoPasso6Activity from EmprestimoPasso5Activity when proceed is
 * true, passing no extras, or otherwise finishes step 5.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent

class ProceedOrExitPasso5Action(private val activity: EmprestimoPasso5Activity,
                                private val proceed: Boolean): () -> Unit {
    override fun invoke() {
        if (proceed) {
            val intent: Intent = Intent(activity, EmprestimoPasso6Activity::class.java)
            activity.startActivity(intent)
        } else {
            activity.finish()
        }
    }

}
