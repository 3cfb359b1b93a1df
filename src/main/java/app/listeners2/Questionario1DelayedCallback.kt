/*
 * Runs the wrapped action, then finishes the activity 3500 ms later through a Handler bound to the
 * calling thread's looper.
 */
package app.listeners2

import android.os.Handler
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity

class Questionario1DelayedCallback(private val activity: EsqueciSenhaQuestionario1Activity, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
        Handler().postDelayed(activity::finish, 3500L)
    }
}
