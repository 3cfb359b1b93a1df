/*
 * Error callback for the confirmation screen: it ignores the exception and shows a long toast
 * saying the data could not be loaded.
 */
package app.transfer.receipt

import android.widget.Toast
import br.com.altelio.contadigital.ui.transferencias.TransferenciaConfirmarActivity

class ErrorToastCallback(private val activity: TransferenciaConfirmarActivity) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Toast.makeText(activity, "Não foi possível carregar os dados.", Toast.LENGTH_LONG).show()
    }
}
