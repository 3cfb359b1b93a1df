/*
 * Fades in the logo, stars image and both text views of a container when a transition ends. The
 * start, pause, resume and cancel callbacks are empty, so only the end event has any effect.
 */
package animation

import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import api.client.fadeIn
import br.com.altelio.contadigital.R

class LogoStarsTextTransitionListener(private val container: ViewGroup) : Transition.TransitionListener {
    /**
     * The four views are looked up only when the transition ends, so each id must be in
     * container's hierarchy at that point.
     */
    override fun onTransitionEnd(transition: Transition) {
        container.findViewById<View>(R.id.ivLogo).fadeIn()
        container.findViewById<View>(R.id.ivEstrelas).fadeIn()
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
