/*
 * Handles the step 3 buttons by action code. Code 0 prepares an intent back to step 1 carrying the
 * pre-approval and navigates with true. Code 1 navigates with false. Any other code submits a loan
 * request built from the stored pre-approval, the simulation request and simulacaoEmprestimo, and
 * the answer reaches Step3ResultCallback.
 */
package emprestimo

import android.content.Intent
import android.view.View
import api.EmprestimoRepository
import br.com.altelio.contadigital.model.response.EmprestimoEmAnaliseModel
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso1Activity
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso3Activity
import com.google.gson.Gson

class Step3ClickListener(
    private val activity: EmprestimoPasso3Activity,
    private val action: Int
) : View.OnClickListener {
    /**
     * Realiza a interação do usuário
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {

                // The intent is kept on the activity in intentE rather than started here.
                activity.intentE = Intent(activity, EmprestimoPasso1Activity::class.java)
                try {
                    // The intent was just created, so these removals find no extras; any exception
                    // is swallowed.
                    activity.intentE.removeExtra("param")
                    activity.intentE.removeExtra("valueSelected")
                    activity.intentE.removeExtra("simulationRequest")
                    activity.intentE.removeExtra("list")
                    activity.intentE.removeExtra("emprestimoRequest")
                } catch (e: Exception) {
                }

                // Only the pre-approval goes back, as JSON under "param".
                activity.intentE.putExtra("param", Gson().toJson(activity.preApproved))

                activity.navegar(true)
            }
            1 -> {

                activity.navegar(false)
            }
            else -> {
                /**
                 * Envia a solicitação de empréstimo a partir da simulação escolhida
                 */
                val model = EmprestimoEmAnaliseModel(0)
                // Date and amount come from the simulation request, while installment count and
                // installment value come from simulacaoEmprestimo.
                model.idAprovado = activity.preApproved.id
                model.data = activity.simulationRequest.data
                model.valor = activity.simulationRequest.valor
                model.quantidadeParcelas = activity.simulacaoEmprestimo.quantidadeParcelas
                model.valorParcela = activity.simulacaoEmprestimo.valorParcela
                EmprestimoRepository(activity).solicitarEmprestimo(
                    model,
                    Step3ResultCallback(activity))
            }
        }
    }
}
