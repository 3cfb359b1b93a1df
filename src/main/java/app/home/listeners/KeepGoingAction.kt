package app.home.listeners

import android.app.Dialog
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * "Yes" on the keep-going question: the purchase confirmation dialog comes back.
 */
class KeepGoingAction(private val dialog: Dialog, private val activity: HomeLogadoActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }
}
