/*
 * On Android Q and later the layout id comes from the second animation binding's root via
 * sourceLayoutResId, and earlier versions use the fixed anim2 layout; the bounds transition then
 * runs with BindingAnimationEndCreateAction as its end callback.
 */
package app.ui.listeners

import android.os.Build
import api.client.TransitionUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.AtendimentoActivity

class BindingAnimation2Action(val activity: AtendimentoActivity) : () -> Unit {
    override fun invoke() {
        val id : Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            id = activity.bindingAnimation2.root.sourceLayoutResId
        } else {
            id = R.layout.activity_atendimento_anim2
        }
        TransitionUtils.animateBoundsSimple(
            activity,
            id,
            200,
            BindingAnimationEndCreateAction(activity)
        )
    }

}
