/*
 * Shows a long toast with a fixed error string on the adapter's activity; the exception's contents
 * are not used.
 */
package pix.favorites

import android.widget.Toast
import br.com.altelio.contadigital.R

class ShowTransferErrorToast(
    private val adapter: FavoritosAdapter
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        Toast.makeText(
            adapter.context,
            adapter.context.getString(R.string.error_iniciar_transferencia),
            Toast.LENGTH_LONG
        ).show()
    }
}
