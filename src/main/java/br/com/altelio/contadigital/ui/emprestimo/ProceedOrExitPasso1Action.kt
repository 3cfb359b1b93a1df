/*
 * A callable that either moves from EmprestimoPasso1Activity to EmprestimoPasso2Activity or
 * finishes step 1, depending on the proceed flag fixed at construction. When proceeding, it
 * serialises preApproved, listSimulation and simulationRequest to JSON and passes them as string
 * extras; step 1 stays on the back stack.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent
import com.google.gson.Gson

class ProceedOrExitPasso1Action(
    private val activity: EmprestimoPasso1Activity,
    private val proceed: Boolean
) : () -> Unit {
    override fun invoke() {
        if (proceed) {
            val intent = Intent(activity, EmprestimoPasso2Activity::class.java)
            intent.putExtra("param", Gson().toJson(activity.preApproved))
            intent.putExtra("list", Gson().toJson(activity.listSimulation))
            intent.putExtra("simulationRequest", Gson().toJson(activity.simulationRequest))
            activity.startActivity(intent)
        } else {
            activity.finish()
        }
    }
}
