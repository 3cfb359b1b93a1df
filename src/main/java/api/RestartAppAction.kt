/*
 * Shows a login-failure info dialog, then schedules AppExitRunnable two seconds later on a
 * Handler.
 */
package api

import android.os.Handler
import br.com.altelio.contadigital.R
import ui.dialog.InfoDialog

class RestartAppAction(
    private val owner: DeviceAuthenticator
) : () -> Unit {

    override fun invoke() {
        val dialog = InfoDialog()

        dialog.title = owner.context.getString(R.string.sc_alert_title)
        dialog.message = "Falha no login, reiniciando o aplicativo."

        dialog.show(owner.context.supportFragmentManager, "")

        // Handler() needs a Looper on the calling thread.
        Handler().postDelayed(AppExitRunnable(owner, 1), 2000)
    }
}
