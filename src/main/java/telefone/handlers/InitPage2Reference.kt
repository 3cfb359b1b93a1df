/*
 * Animates the activity's bounds toward the second animation layout and passes InitPage3Reference
 * as the follow-up callback. The layout id comes from the binding's container on Android Q and
 * later, and from resources before that.
 */
package telefone.handlers

import android.os.Build
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity
import api.client.TransitionUtils

class InitPage2Reference(private val receiver: PerfilEditTelefoneActivity) : Function0<Unit> {
    override fun invoke() {
        TransitionUtils.animateBoundsSimple(
            receiver,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) receiver.bindingPerfilEditTelefoneAnim2.container.sourceLayoutResId else R.layout.activity_perfil_edit_telefone_anim2,
            200,
            InitPage3Reference(receiver)
        )
    }
}
