/*
 * Deferred navigation that starts the given intent and finishes the password activity's task, or
 * does nothing when the intent is null.
 */
package app.pix.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity

class StartActivityAndFinishAction(
    private val intent: Intent?,
    private val activity: PixTransferirSenhaActivity
) : () -> Unit {
    override fun invoke() {
        intent?.let {
            activity.startActivity(it)
            activity.finishAffinity()
        }
    }
}
