package app.transfer.receipt

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity

class DocumentDescriptionHandler(private val activity: TransferenciaComprovanteActivity) :
    (DocumentDescriptionResponseModel?) -> Unit {
    override fun invoke(response: DocumentDescriptionResponseModel?) {
        // A null response or a null hideDocument leaves the text unchanged.
        response?.hideDocument?.let { activity.binding.tvCpfCnpj.text = it }
    }
}
