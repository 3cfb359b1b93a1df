/*
 * Builds a centered dialog with the success icon, an empty title, the delete text, the confirm
 * label and a false flag. It passes ContasListRedirect as the dialog's callback.
 */
package pix.trusted

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisCadastrarSenhaActivity

class SenhaSuccessDialog(private val activity: PixConfiaveisCadastrarSenhaActivity) : () -> Unit {
    override fun invoke() {
        val icon = R.mipmap.ic_sucesso
        val dialogTxt = activity.getString(R.string.confiaveis_dialog_text_delete)
        val button = activity.getString(R.string.confiaveis_dialog_button_entendi)
        val r = CenterDialogRunnable(
            activity,
            icon,
            "",
            dialogTxt,
            button,
            false,
            ContasListRedirect(activity)
        )
        // Posting to the main looper makes the runnable run on the UI thread, whichever thread
        // invokes this callback.
        Handler(Looper.getMainLooper()).post(r)
    }
}
