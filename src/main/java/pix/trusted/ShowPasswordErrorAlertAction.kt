/*
 * Shows the given message in a centered warning dialog with a fixed title and button; the dialog's
 * callback is a no-op.
 */
package pix.trusted

import app.input.NoOpCallback
import android.os.Handler
import android.os.Looper

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarSenhaActivity

import api.client.CenterDialogRunnable

internal class ShowPasswordErrorAlertAction(
    private val activity: PixConfiaveisLimitesEditarSenhaActivity,
) : Function1<String, Unit> {

    override fun invoke(mensagem: String) {
        val icon = R.mipmap.ic_aviso_amarelo
        val title = activity.getString(R.string.sc_alert_title)
        val btnText = activity.getString(R.string.info_dialog_button)
        val callback = NoOpCallback
        // Posted to the main looper so the dialog is built on the UI thread, whatever thread
        // delivers the message.
        CenterDialogRunnable(activity, icon, title, mensagem, btnText, false, callback)
            .also { Handler(Looper.getMainLooper()).post(it) }
    }
}
