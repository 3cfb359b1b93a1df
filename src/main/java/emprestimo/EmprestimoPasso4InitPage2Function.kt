/*
 * Starts the step-4 animation by passing the animation layout id, a 200 ms duration and an
 * EmprestimoPasso4IniciaPaginaFunction to TransitionUtils.animateBoundsSimple. That function binds
 * the page's text and listeners.
 */
package emprestimo

import android.os.Build
import br.com.altelio.contadigital.ui.emprestimo.EmprestimoPasso4Activity
import api.client.TransitionUtils

class EmprestimoPasso4InitPage2Function(private val activity: EmprestimoPasso4Activity) : () -> Unit {
    override fun invoke() {
        // View.getSourceLayoutResId() is only available from API 29
        val animatedViewId = if (Build.VERSION.SDK_INT >= 29) {
            activity.bindingEmprestimoPasso4Anim2.animationLayout.getSourceLayoutResId()
        } else {
            // Below API 29 the layout resource id is used directly.
            br.com.altelio.contadigital.R.layout.activity_emprestimo_passo4_anim2
        }
        TransitionUtils.animateBoundsSimple(
            activity,
            animatedViewId,
            200L,
            EmprestimoPasso4IniciaPaginaFunction(activity)
        )
    }
}
