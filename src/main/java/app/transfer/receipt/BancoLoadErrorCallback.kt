/*
 * Handles a failed bank list load by showing the generic load-error message as a long toast; the
 * exception itself is neither shown nor logged.
 */
package app.transfer.receipt

import android.widget.Toast

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.transferencias.TransferenciaBancoActivity

class BancoLoadErrorCallback(
    private val activity: TransferenciaBancoActivity
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Toast.makeText(
            activity,
            activity.getString(R.string.error_carregar_informacoes),
            Toast.LENGTH_LONG
        ).show()
    }
}
