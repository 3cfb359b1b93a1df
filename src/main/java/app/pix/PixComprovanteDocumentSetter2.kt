/*
 * Puts the response's hideDocument value into the receipt screen's secondary document text; as a
 * one-argument function it can be passed wherever such a callback is expected.
 */
package app.pix

import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity

class PixComprovanteDocumentSetter2(private val activity: PixSaqueComprovanteActivity) : Function1<DocumentDescriptionResponseModel?, Unit> {
    override fun invoke(p1: DocumentDescriptionResponseModel?) {
        // A null response or hideDocument leaves the text unchanged.
        p1?.hideDocument?.let { activity.binding.secondaryDocumentText.text = it }
    }
}
