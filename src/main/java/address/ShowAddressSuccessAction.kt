/*
 * Success callback for saving the address that shows a centered confirmation dialog with a success
 * icon and message. The dialog is given NavigateHomeProfileAction, which leads back to the profile
 * home.
 */
package address

import android.os.Handler
import android.os.Looper
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoSenhaActivity
import api.client.CenterDialogRunnable

class ShowAddressSuccessAction(activity: PerfilEditEnderecoSenhaActivity) :
    Function1<Any, Unit> {

    val activity = activity

    /**
     * The result payload is ignored.
     */
    override fun invoke(p1: Any) {
        // Posting to the main looper keeps the dialog on the UI thread even when this callback
        // runs on another thread.
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                activity,
                R.mipmap.ic_endereco_sucesso,
                "",
                activity.getString(R.string.editperfil_end_txt12),
                activity.getString(R.string.btnOk),
                false,
                NavigateHomeProfileAction(activity)
            )
        )
    }
}
