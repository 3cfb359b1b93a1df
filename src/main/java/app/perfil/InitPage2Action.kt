/*
 * Animates the profile screen's bounds to the second layout over 200 ms through TransitionUtils.
 * When the animation finishes it runs InitPage3Action, which wires up the screen.
 */
package app.perfil

import android.os.Build

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity

import api.client.TransitionUtils

class InitPage2Action(
    private val activity: HomePerfilActivity
) : () -> Unit {
    override fun invoke() {
        // On Android Q and later, the id is read from the inflated binding's source layout. Older
        // versions use the resource constant directly, because that getter only exists from API
        // 29.
        val layoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.bindingHomePerfilAnim2.layout.sourceLayoutResId
        } else {
            R.layout.activity_home_perfil_anim2
        }

        TransitionUtils.animateBoundsSimple(
            activity,
            layoutId,
            200L,
            InitPage3Action(activity)
        )
    }
}
