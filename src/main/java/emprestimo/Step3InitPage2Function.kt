/*
 * Plays a 200 ms bounds animation into the second step 3 layout and, once it ends, hands control
 * to EmprestimoPasso3PageUpdater.
 */
package emprestimo

import android.os.Build
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso3Activity

class Step3InitPage2Function(
    private val activity: EmprestimoPasso3Activity
) : Function0<Unit> {
    override fun invoke() {

        val layoutId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // On Android Q and later the id is taken from the inflated binding; before that
                // the fixed layout resource is used.
                activity.bindingEmprestimoPasso3Anim2.layout.sourceLayoutResId
            else R.layout.activity_emprestimo_passo3_anim2

        TransitionUtils.animateBoundsSimple(
            activity,
            layoutId,
            200L,
            EmprestimoPasso3PageUpdater(activity)
        )
    }
}
