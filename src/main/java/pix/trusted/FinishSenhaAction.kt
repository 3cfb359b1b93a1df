package pix.trusted

import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarSenhaActivity

/**
 * Finishes the given PixConfiaveisLimitesEditarSenhaActivity when invoked, just as
 * CloseSenhaAction does.
 */
class FinishSenhaAction(private val activity: PixConfiaveisLimitesEditarSenhaActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
