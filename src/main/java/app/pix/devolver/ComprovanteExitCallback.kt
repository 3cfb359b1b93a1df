/*
 * Finishes the receipt screen once its exit animation ends.
 */
package app.pix.devolver

import android.content.Intent
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver5ComprovanteActivity

class ComprovanteExitCallback(val activity: PixDevolver5ComprovanteActivity) :
    () -> Unit {
    override fun invoke() {
        // When no activity lies below in the task, BrinoRoActivity is opened first so the app does
        // not simply close.
        if (activity.isTaskRoot) {
            activity.startActivity(Intent(activity, BrinoRoActivity::class.java))
        }
        activity.finish()
    }
}
