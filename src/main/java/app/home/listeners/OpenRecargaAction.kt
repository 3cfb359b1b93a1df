/*
 * Launches RecargaDadosActivity from the home activity with no extras, and leaves the home
 * activity open beneath it.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity

class OpenRecargaAction(
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, RecargaDadosActivity::class.java)
        )
    }
}
