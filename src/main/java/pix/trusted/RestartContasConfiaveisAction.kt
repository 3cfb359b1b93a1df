/*
 * Closes this screen and the activities below it in the task with the same affinity. It then
 * starts a new trusted-accounts list from the finishing activity.
 */
package pix.trusted

import android.content.Intent

import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

internal class RestartContasConfiaveisAction(
    private val activity: PixConfiaveisCadastrarSenhaActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.finishAffinity()
        activity.startActivity(Intent(activity, ContasConfiaveisListaActivity::class.java))
    }
}
