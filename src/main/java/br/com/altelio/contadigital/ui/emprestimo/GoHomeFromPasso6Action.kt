/*
 * A callable that, when invoked, opens HomeLogadoActivity from EmprestimoPasso6Activity and then
 * closes that activity together with the rest of its task affinity.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

class GoHomeFromPasso6Action(private val activity: EmprestimoPasso6Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, HomeLogadoActivity::class.java)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
