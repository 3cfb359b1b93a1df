/*
 * Runs one of two actions chosen by mode: 0 animates contentLayout against the scroll view with no
 * end action passed, and any other value finishes the activity at once.
 */
package app.listeners2

import api.client.TransitionUtils
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class Questionario1Runnable(private val activity: EsqueciSenhaQuestionario1Activity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val contentLayoutId = activity.binding.contentLayout.id
                val scrollViewId = activity.binding.scrollView.id
                TransitionUtils.animateConstraints(activity, contentLayoutId, scrollViewId)
            }
            else -> activity.finish()
        }
    }
}
