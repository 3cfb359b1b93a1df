package br.com.altelio.contadigital.ui.cartao

import br.com.altelio.contadigital.model.response.RazaoBloqueioCartaoResponseModel

/**
 * Keeps the card's block reason on the unlock screen.
 */
class BlockReasonListener(private val activity: DesbloqueioCartaoActivity) : (RazaoBloqueioCartaoResponseModel) -> Unit {
    override fun invoke(reason: RazaoBloqueioCartaoResponseModel) {
        activity.blockReason = reason
    }
}
