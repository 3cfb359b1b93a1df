package br.com.altelio.contadigital.ui.pix.pagamento

/**
 * Callback that does nothing, for callers that require one.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Não faz nada
    }
}
