/*
 * Finishes the given PixConfiaveisLimitesEditarSenhaActivity when invoked, as a no-argument
 * callback.
 */
package pix.trusted

import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarSenhaActivity

class CloseSenhaAction(private val activity: PixConfiaveisLimitesEditarSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
