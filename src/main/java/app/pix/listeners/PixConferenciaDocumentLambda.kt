package app.pix.listeners

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirConferenciaActivity

class PixConferenciaDocumentLambda(
        private val activity: PixTransferirConferenciaActivity

): (DocumentDescriptionResponseModel?) -> Unit {
    override fun invoke(response: DocumentDescriptionResponseModel?) {
        // Both the response and its `hideDocument` must be non-null, or the `!!` throws on the UI
        // path.
        activity.binding.documentText.text = response?.hideDocument!!
    }
}
