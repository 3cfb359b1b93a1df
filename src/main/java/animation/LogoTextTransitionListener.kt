/*
 * Fades in a container's logo and its two text views when a transition ends. The start, pause,
 * resume and cancel callbacks do nothing, so only the end event changes the views.
 */
package animation

import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import api.client.fadeIn
import br.com.altelio.contadigital.R

class LogoTextTransitionListener(private val container: ViewGroup) : Transition.TransitionListener {
    /**
     * The views are looked up when the transition ends, so each of the three ids must exist in
     * container then.
     */
    override fun onTransitionEnd(transition: Transition) {
        container.findViewById<View>(R.id.ivLogo).fadeIn()
        container.findViewById<View>(R.id.tvTexto1).fadeIn()
        container.findViewById<View>(R.id.tvTexto2).fadeIn()
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }
}
