/*
 * Opens BrinoRoActivity, then finishes the current activity together with the ones below it in the
 * task that share its affinity, so Back does not return to them.
 */
package api

import android.content.Intent
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

class BrinoRoNavigator(val host: ActivityHolder): Function0<Unit> {
  override fun invoke() {
    host.activity.startActivity(Intent(host.activity, BrinoRoActivity::class.java)).also {
      host.activity.finishAffinity()
    }
  }

}
