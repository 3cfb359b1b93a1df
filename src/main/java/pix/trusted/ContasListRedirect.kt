/*
 * A no-argument callback that finishes the given activity and the ones below it in its task, then
 * starts ContasConfiaveisListaActivity.
 */
package pix.trusted

import android.content.Intent
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

class ContasListRedirect(private val activity: PixConfiaveisCadastrarSenhaActivity) : () -> Unit {
    override fun invoke() {
        // Runs before startActivity so the older screens of the task are closed and the list does
        // not open on top of them.
        activity.finishAffinity()
        val i = Intent(activity, ContasConfiaveisListaActivity::class.java)
        activity.startActivity(i)
    }
}
