/*
 * Callback that posts a CenterDialogRunnable to the main looper, so it can be invoked from any
 * thread. The dialog gets the scheduling icon, the second editing title and text strings, the
 * success button label and false, and receives PixNightLimitDoneAction as its callback.
 */
package app.pix.limits

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.meuslimites.PixMeuLimiteNoturnoSenhaActivity

class PixNightLimitSuccessDialog(private val activity: PixMeuLimiteNoturnoSenhaActivity) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post(CenterDialogRunnable(activity,
            R.mipmap.ic_agendamento,
            activity.getString(R.string.pix_meuslimites_editardialog_title_2),
            activity.getString(R.string.pix_meuslimites_editardialog_text_2),
            activity.getString(R.string.pix_meuslimites_editardialog_success_btn1),
            false,
            PixNightLimitDoneAction(activity)
        ))
    }
}
