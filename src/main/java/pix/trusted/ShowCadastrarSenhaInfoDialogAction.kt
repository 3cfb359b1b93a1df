/*
 * Builds the registration info dialog from fixed resources and shows it centered. Confirming it
 * runs RestartTrustedListAfterSenha, which reopens the trusted list.
 */
package pix.trusted

import android.os.Handler
import android.os.Looper

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

import api.client.CenterDialogRunnable

internal class ShowCadastrarSenhaInfoDialogAction(
    private val activity: PixConfiaveisCadastrarSenhaActivity,
) : Function0<Unit> {

    override fun invoke() {
        val icon = R.drawable.popup_cadastro_senha
        val title = activity.getString(R.string.confiaveis_dialog_title_cadastro)
        val message = activity.getString(R.string.confiaveis_dialog_text_cadastro)
        val buttonText = activity.getString(R.string.confiaveis_dialog_button_entendi)
        val callback = RestartTrustedListAfterSenha(activity)
        // The runnable goes through a main-looper Handler, so the dialog is created on the UI
        // thread whichever thread calls invoke.
        CenterDialogRunnable(activity, icon, title, message, buttonText, false, callback)
            .also { Handler(Looper.getMainLooper()).post(it) }
    }
}
