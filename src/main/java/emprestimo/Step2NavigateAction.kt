/*
 * Runs after a step 2 animation. With result true it starts step 3, passing the chosen simulation,
 * the pre-approval and the whole list as Gson JSON under "valueSelected", "param" and "list". With
 * false it finishes step 2.
 */
package emprestimo

import android.content.Intent
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso3Activity
import com.google.gson.Gson

/**
 * Chamada ao fim da animação: avança para o passo 3
 * ou encerra a tela.
 */
class Step2NavigateAction(
    private val activity: EmprestimoPasso2Activity,
    private val result: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (result) {
            val intent = Intent(activity, EmprestimoPasso3Activity::class.java)
            intent.putExtra("valueSelected", Gson().toJson(activity.valueSelected))
            intent.putExtra("param", Gson().toJson(activity.preApproved))
            intent.putExtra("list", Gson().toJson(activity.listSimulation))
            // Step 2 is not finished here, so it stays on the back stack behind step 3.
            activity.startActivity(intent)
        } else {
            activity.finish()
        }
    }
}
