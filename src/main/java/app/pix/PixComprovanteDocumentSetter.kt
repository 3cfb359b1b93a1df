package app.pix

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity

class PixComprovanteDocumentSetter(private val activity: PixSaqueComprovanteActivity) : Function1<DocumentDescriptionResponseModel?, Unit> {
    override fun invoke(p1: DocumentDescriptionResponseModel?) {
        // Throws if the response or its hideDocument is null, leaving the text unchanged.
        activity.binding.primaryDocumentText.text = p1?.hideDocument!!
    }
}
