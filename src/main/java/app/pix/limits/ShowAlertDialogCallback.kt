/*
 * Shows an error message supplied by the caller by posting a CenterDialogRunnable to the main
 * looper. The runnable carries a warning icon, the alert title, the message and the info button
 * label. Its action, FinishSenhaActivityOnAlert, finishes the password activity.
 */
package app.pix.limits

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeusLimitesEditarSenhaActivity

/**
 * Callback for showing an alert dialog when an error occurs during the password verification process.
 */
class ShowAlertDialogCallback(private val activity:PixMeusLimitesEditarSenhaActivity): (String)->Unit {
    override fun invoke(message: String) {
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                activity,
                R.mipmap.ic_aviso_amarelo,
                activity.getString(R.string.sc_alert_title),
                message,
                activity.getString(R.string.info_dialog_button),
                false,
                FinishSenhaActivityOnAlert(activity)
            )
        )
    }
}
