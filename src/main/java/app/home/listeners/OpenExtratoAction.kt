/*
 * Starts ExtratoActivity from the home activity with no extras, and the home activity stays on the
 * back stack.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity

/**
 * Abre a tela do extrato
 */
class OpenExtratoAction(
    private val activity: HomeLogadoActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, ExtratoActivity::class.java))
    }
}
