/*
 * Fills step 2 with the simulation list in a RecyclerView whose vertical layout manager takes 1 as
 * its orientation. The adapter also gets the requested date and a callback that records the picked
 * item in valueSelected. The back button gets ClickHandler action 22. listSimulation and
 * simulationRequest must already be set on the activity.
 */
package emprestimo

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity
import loan.InstallmentAdapter

/**
 * Inicializa os dados da tela.
 * Configura o adapter do RecyclerView,
 * define os callbacks e prepara a interação do usuário.
 */
class Step2InitPage3Function(
    private val activity: EmprestimoPasso2Activity
) : Function0<Unit> {
    override fun invoke() {
        (activity.bindingEmprestimoPasso2Components.rvSimulacoes as RecyclerView).layoutManager =
            LinearLayoutManager(activity, 1, false)
        (activity.bindingEmprestimoPasso2Components.rvSimulacoes as RecyclerView).adapter =
            InstallmentAdapter(
                activity,
                activity.listSimulation,
                activity.simulationRequest.data,
                Step2SelectionCallback(activity))

        (activity.toolbarBinding().ivVoltar as ImageView).setOnClickListener(ClickHandler(activity, 22))
    }
}
