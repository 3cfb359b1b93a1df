/*
 * Closes the trusted-accounts list. If that activity is the task's root, it first starts
 * BrinoRoActivity, so the task keeps a screen after the finish.
 */
package pix.trusted

import android.content.Intent

import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity

internal class FinishIfRootAction(
    private val activity: ContasConfiaveisListaActivity,
) : Function0<Unit> {

    override fun invoke() {
        val self = activity
        if (self.isTaskRoot) {
            self.startActivity(Intent(self, BrinoRoActivity::class.java))
        }
        activity.finish()
    }
}
