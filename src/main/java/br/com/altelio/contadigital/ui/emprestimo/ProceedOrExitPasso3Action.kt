/*
 * A callable that, depending on proceed, either starts the next screen from
 * EmprestimoPasso3Activity or finishes step 3. When proceeding, it adds five Gson-serialised JSON
 * extras, including the chosen simulacaoEmprestimo under "valueSelected" and emprestimoRequest.
 */
package br.com.altelio.contadigital.ui.emprestimo

import android.content.Intent
import com.google.gson.Gson

class ProceedOrExitPasso3Action(
    private val activity: EmprestimoPasso3Activity,
    private val proceed: Boolean
) : () -> Unit {
    override fun invoke() {
        if (proceed) {
            // The Intent is taken from the activity's intentE rather than built here, so the
            // extras are written into that shared object, and a repeated invocation overwrites the
            // same keys.
            val intent: Intent = activity.intentE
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
