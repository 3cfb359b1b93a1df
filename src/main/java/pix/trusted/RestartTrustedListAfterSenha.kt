/*
 * Calls finishAffinity on the password screen and then launches ContasConfiaveisListaActivity, so
 * only a fresh list remains from that affinity stack.
 */
package pix.trusted

import android.content.Intent

import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

internal class RestartTrustedListAfterSenha(
    private val activity: PixConfiaveisCadastrarSenhaActivity,
) : Function0<Unit> {

    override fun invoke() {
        activity.finishAffinity()
        activity.startActivity(Intent(activity, ContasConfiaveisListaActivity::class.java))
    }
}
