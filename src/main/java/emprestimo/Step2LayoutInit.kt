/*
 * Plays a 200 ms bounds animation back to the base step 2 layout and then closes the screen.
 */
package emprestimo

import android.os.Build
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso2Activity

/**
 * Executa a animação de transição e, ao final, encerra a tela.
 */
class Step2LayoutInit(private val activity: EmprestimoPasso2Activity) : Function0<Unit> {
    /**
     * Always false, so the Step2NavigateAction run after the animation takes its finish branch.
     */
    private val animate: Boolean = false

    override fun invoke() {
        val layoutId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // From Android Q the resource id comes from the inflated binding; older versions
                // use the fixed layout resource.
                activity.binding.layout.sourceLayoutResId
            else R.layout.activity_emprestimo_passo2

        TransitionUtils.animateBoundsSimple(
            activity,
            layoutId,
            200L,
            Step2NavigateAction(activity, animate)
        )
    }
}
