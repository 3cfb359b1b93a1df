package pix.trusted

import br.com.altelio.contadigital.ui.pix.confiaveis.PixConfiaveisLimitesEditarActivity

/**
 * Finishes the given PixConfiaveisLimitesEditarActivity when invoked; LimitsLoadedHandler passes
 * it as its error dialog's callback.
 */
class FinishLimitesAction(private val activity: PixConfiaveisLimitesEditarActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
