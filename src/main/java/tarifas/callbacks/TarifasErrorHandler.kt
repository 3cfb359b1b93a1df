package tarifas.callbacks

import android.os.Handler
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.tarifas.TarifasActivity
import ui.dialog.InfoDialog

/**
 * Shows an error dialog for any exception, then finishes the activity 3.5 seconds later.
 */
class TarifasErrorHandler(private val activity: TarifasActivity) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        InfoDialog().run {
            title = "Ops..."
            message = this@TarifasErrorHandler.activity.getString(R.string.error_carregar_informacoes)
            show(this@TarifasErrorHandler.activity.supportFragmentManager, "")
        }

        // Handler() uses the calling thread's Looper, so invoke must run on a Looper thread.
        Handler().postDelayed(Runnable { activity.finish() }, 3500)
    }
}
