package br.com.altelio.contadigital.ui.contratos

/**
 * Callback que encerra a ContratoParcelasActivity
 */
class ContratoParcelasFinishCallback(private val activity: ContratoParcelasActivity) : ()->Unit{
    /**
     * Finishes exactly the screen passed in at construction.
     */
    override fun invoke() {
        activity.finish()
    }
}
