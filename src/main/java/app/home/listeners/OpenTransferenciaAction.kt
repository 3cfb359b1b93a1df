/*
 * Launches TransferenciaActivity from the home activity without extras, and keeps the home
 * activity on the back stack.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.transferencias.TransferenciaActivity

class OpenTransferenciaAction(
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, TransferenciaActivity::class.java))
    }
}
