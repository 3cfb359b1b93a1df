package br.com.altelio.contadigital.ui.contratos

/**
 * Callback que encerra a ContratosActivity
 */
class ContratosFinishCallback(private val activity: ContratosActivity) : ()->Unit{
    /**
     * Finishes exactly the screen passed in at construction.
     */
    override fun invoke() {
        activity.finish()
    }
}
