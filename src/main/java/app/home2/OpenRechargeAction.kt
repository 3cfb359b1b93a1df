/*
 * Starts RecargaDadosActivity from the given activity; used as the top-up banner action.
 */
package app.home2

import android.content.Intent
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.ui.recarga.RecargaDadosActivity

internal class OpenRechargeAction(private val context: BaseActivity) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, RecargaDadosActivity::class.java))
    }
}
