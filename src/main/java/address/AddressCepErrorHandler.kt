/*
 * Error callback for a failed postal-code lookup on the address form screen that shows a long
 * toast with a fixed invalid-code message.
 */
package address

import android.widget.Toast
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoPreencherActivity

class AddressCepErrorHandler(activity: PerfilEditEnderecoPreencherActivity) :
    Function1<Exception, Unit> {

    private val activity = activity

    /**
     * The exception is ignored, so every kind of failure shows the same message.
     */
    override fun invoke(ex: Exception) {
        Toast.makeText(
            activity,
            activity.getString(R.string.cep_invalido_txt4),
            Toast.LENGTH_LONG
        ).show()
    }
}
