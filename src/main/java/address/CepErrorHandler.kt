/*
 * Failure callback for the postal-code lookup on the entry screen that shows a long toast with the
 * invalid-code message.
 */
package address

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoActivity

class CepErrorHandler(activity: PerfilEditEnderecoActivity) : Function1<Exception, Unit> {

    private val activity = activity

    /**
     * The exception argument is not inspected, so every error produces the same text.
     */
    override fun invoke(ex: Exception) {
        Toast.makeText(
            activity,
            activity.getString(R.string.cep_invalido_txt4),
            Toast.LENGTH_LONG
        ).show()
    }
}
