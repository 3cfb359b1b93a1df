/*
 * Callback that calls saveFavorite with no intent for a payment marked favourite. For any other
 * payment it does nothing.
 */
package app.pix.listeners

import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirSenhaActivity

class PixSenhaRetryLambda(
        private val activity: PixTransferirSenhaActivity

): () -> Unit {
    override fun invoke() {
        if (activity.pagamento.favorita) {
            PixTransferirSenhaActivity.saveFavorite(null, activity)
        }
    }
}
