package app.pix.pagamento

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity

class DocumentDescriptionCallback(private val activity: PixPagarParaQuemActivity) :
    Function1<DocumentDescriptionResponseModel?, Unit> {
    override fun invoke(documentDescription: DocumentDescriptionResponseModel?) {
        // A null response or a null hideDocument leaves the document text empty.
        activity.binding.tvDocumento.text = documentDescription?.hideDocument ?: ""
    }
}
