/*
 * Callback that shows the given text, masked by DocumentUtils.maskDocument, in the review screen's
 * document field.
 */
package app.pix.listeners

import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity
import api.client.FormatUtils.DocumentUtils

class PixConferenciaTextLambda(
        private val activity: PixTransferirConferenciaActivity,
        private val text: String

): () -> Unit {
    override fun invoke() {
        activity.binding.documentText.text = DocumentUtils.maskDocument(text)
    }
}
