/*
 * Schedules PixLimitsDelayedAction(activity, 1) to run 2000 ms later on the calling thread's
 * Looper.
 */
package app.pix.limits

import android.os.Handler
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesActivity

class DelayedRefreshAction(private val activity: PixMeusLimitesActivity):()->Unit{
    override fun invoke() {
        Handler().postDelayed(PixLimitsDelayedAction(activity, 1), 2000)
    }
}
