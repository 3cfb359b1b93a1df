package app.pix.listeners

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity

class PixConferenciaDocumentLambda(
        private val activity: PixTransferirConferenciaActivity

): (DocumentDescriptionResponseModel?) -> Unit {
    override fun invoke(response: DocumentDescriptionResponseModel?) {
        // The text is only set when both the response and its `hideDocument` are non-null on the UI
        // path.
        response?.hideDocument?.let { activity.binding.documentText.text = it }
    }
}
