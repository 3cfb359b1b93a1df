/*
 * Shows the password-registration notice as a centered dialog built from string and drawable
 * resources. Its button callback restarts the trusted-accounts list.
 */
package pix.trusted

import android.os.Handler
import android.os.Looper

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

import api.client.CenterDialogRunnable

internal class ShowCadastrarSenhaDialogAction(
    private val activity: PixConfiaveisCadastrarSenhaActivity,
) : Function0<Unit> {

    override fun invoke() {
        val icon = R.drawable.popup_cadastro_senha
        val title = activity.getString(R.string.confiaveis_dialog_title_cadastro)
        val message = activity.getString(R.string.confiaveis_dialog_text_cadastro)
        val buttonText = activity.getString(R.string.confiaveis_dialog_button_entendi)
        val callback = RestartContasConfiaveisAction(activity)
        // Posting to the main looper runs the dialog on the UI thread, even when invoke is called
        // from another thread, after the current main-thread work.
        CenterDialogRunnable(activity, icon, title, message, buttonText, false, callback)
            .also { Handler(Looper.getMainLooper()).post(it) }
    }
}
