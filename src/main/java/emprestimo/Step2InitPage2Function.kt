package emprestimo

import android.os.Build
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity

/**
 * Segunda função do fluxo de inicialização da tela.
 * Realiza a animação de transição e avança para a
 * inicialização dos dados.
 */
class Step2InitPage2Function(
    private val activity: EmprestimoPasso2Activity
) : Function0<Unit> {
    override fun invoke() {

        val layoutId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // sourceLayoutResId exists only from Android Q on. Older versions use the fixed
                // layout.
                activity.bindingEmprestimoPasso2Anim2.layout.sourceLayoutResId
            else R.layout.activity_emprestimo_passo2_anim2

        // The list is set up only after the 200 ms transition, in Step2InitPage3Function.
        TransitionUtils.animateBoundsSimple(
            activity,
            layoutId,
            200L,
            Step2InitPage3Function(activity)
        )

    }
}
