/*
 * When invoked, posts LimitesEditarTask with kind 1 on a new Handler, so the given activity
 * finishes after two seconds.
 */
package pix.trusted

import android.os.Handler
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity

class DelayedFinishAction(private val activity: PixConfiaveisLimitesEditarActivity) : () -> Unit {
    override fun invoke() {
        Handler().postDelayed(LimitesEditarTask(activity, 1), 2000L)
    }
}
