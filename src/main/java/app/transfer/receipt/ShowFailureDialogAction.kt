/*
 * Shows a non-retry failure dialog on the receipt activity, built from the yellow warning icon and
 * the failure title, text and button strings. Its button action is an ActivityRefreshAction, so
 * confirming the dialog calls exitToHome.
 */
package app.transfer.receipt

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

class ShowFailureDialogAction(private val activity: TransferenciaComprovanteActivity) : () -> Unit {
    override fun invoke() {
        val iconResId = R.mipmap.ic_aviso_amarelo
        val title = activity.getString(R.string.falha_chamada_dialog_title)
        val description = activity.getString(R.string.falha_chamada_dialog_txt1)
        val buttonTextResId = activity.getString(R.string.falha_chamada_dialog_button)
        val interaction = ActivityRefreshAction(activity)

        // Posting to a main-looper Handler runs the dialog on the UI thread even when this action
        // is invoked elsewhere.
        Handler(
            Looper.getMainLooper()
        ).post(
            CenterDialogRunnable(
                activity,
                iconResId,
                title,
                description,
                buttonTextResId,
                false,
                interaction
            )
        )
    }
}
