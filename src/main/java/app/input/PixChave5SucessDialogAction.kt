/*
 * Shows a centred success dialog on the key deletion screen by posting a CenterDialogRunnable to a
 * handler on the main looper.
 */
package app.input

import android.os.Handler
import android.os.Looper
import api.client.CenterDialogRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.chave.PixChave5SenhaExcluirActivity

class PixChave5SucessDialogAction(
    val activity: PixChave5SenhaExcluirActivity
) : Function0<Unit> {

    override fun invoke() {
        // Posting to the main looper means the dialog work runs on the main thread, even when
        // invoke is called from another thread; the last argument is a PixChave5ShareAction for
        // this activity.
        Handler(Looper.getMainLooper()).post(
            CenterDialogRunnable(
                activity,
                R.mipmap.ic_pix_sucesso,
                "",
                activity.getString(R.string.pix_chave_txt40),
                activity.getString(R.string.btnEntendi),
                true,
                PixChave5ShareAction(activity)
            )
        )
    }
}
