/*
 * Callback that closes the current task's activities with finishAffinity and then starts
 * BrinoRoActivity in their place.
 */
package app.pix.limits

import android.content.Intent
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeuLimiteNoturnoSenhaActivity

class PixNightLimitDoneAction(private val activity: PixMeuLimiteNoturnoSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
        activity.startActivity(Intent(activity, BrinoRoActivity::class.java))
    }
}
