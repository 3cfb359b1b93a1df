/*
 * A callable that either opens EmprestimoPasso5Activity from EmprestimoPasso4Activity or finishes
 * step 4, depending on proceed. When proceeding, it forwards the same five extras as step 3, each
 * serialised to JSON with Gson under the same keys, so the next screen can read them back.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent
import com.google.gson.Gson

class ProceedOrExitPasso4Action(
    private val activity: EmprestimoPasso4Activity,
    private val proceed: Boolean
) : () -> Unit {

    override fun invoke() {
        if (proceed) {
            val intent: Intent = Intent(activity, EmprestimoPasso5Activity::class.java)
            intent.putExtra("param", Gson().toJson(activity.preApproved))
            intent.putExtra("list", Gson().toJson(activity.listSimulation))
            intent.putExtra("valueSelected", Gson().toJson(activity.simulacaoEmprestimo))
            intent.putExtra("simulationRequest", Gson().toJson(activity.simulationRequest))
            intent.putExtra("emprestimoRequest", Gson().toJson(activity.emprestimoRequest))
            activity.startActivity(intent)
        } else {
            activity.finish()
        }
    }
}
