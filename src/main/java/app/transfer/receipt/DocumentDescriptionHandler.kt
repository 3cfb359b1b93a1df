package app.transfer.receipt

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

class DocumentDescriptionHandler(private val activity: TransferenciaComprovanteActivity) :
    (DocumentDescriptionResponseModel?) -> Unit {
    override fun invoke(response: DocumentDescriptionResponseModel?) {
        // A null response or a null hideDocument throws here, so the view is never given a null
        // text.
        activity.binding.j.text = response?.hideDocument!!
    }
}
