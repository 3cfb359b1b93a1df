/*
 * Success callback that ignores its argument and posts a CenterDialogRunnable to the main looper.
 * The dialog gets the email success icon, the confirmation text, the OK label and false, and
 * receives FinishEmailActivityAction as its callback.
 */
package emailsettings

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.email.EditarEmailSenhaActivity

class ShowEmailSuccessDialog(private val activity: EditarEmailSenhaActivity) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
            activity,
            R.mipmap.ic_email_sucesso,
            "",
            activity.getString(R.string.txt_email_1),
            activity.getString(R.string.btnOk),
            false,
            FinishEmailActivityAction(activity)
        ))
    }
}
