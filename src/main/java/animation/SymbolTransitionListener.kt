/*
 * Acts as a listener for the ChangeBounds transition on the fourth introduction page. Once the
 * phone and shield images have moved, it fades in the symbol image and the two text views. The
 * remaining callbacks do nothing.
 */
package animation

import android.transition.Transition
import android.view.View
import android.view.ViewGroup

import br.com.altelio.contadigital.R

import api.client.fadeIn

class SymbolTransitionListener(private val root: ViewGroup) : Transition.TransitionListener {

    /**
     * Looks up all three views inside the page root given at construction, so the ids must be
     * present in that page's layout.
     */
    override fun onTransitionEnd(transition: Transition) {
        root.let {
            it.findViewById<View>(R.id.ivSimbolo).fadeIn()

            it.findViewById<View>(R.id.tvTexto1).fadeIn()

            it.findViewById<View>(R.id.tvTexto2).fadeIn()
        }
    }

    /**
     * Only onTransitionEnd acts, so pausing, resuming or cancelling the transition changes nothing
     * here.
     */
    override fun onTransitionResume(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionCancel(transition: Transition) {

    }

    override fun onTransitionStart(transition: Transition) {

    }
}
