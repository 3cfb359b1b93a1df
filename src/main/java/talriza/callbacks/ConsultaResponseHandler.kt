/*
 * Callback for a code-consult result on the QR reader screen. It stamps the scanned request id
 * into barCode and then hands the model to the reader's open method that matches typePix.
 */
package talriza.callbacks

import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity

class ConsultaResponseHandler(
    private val requestId: String,
    private val activity: LeitorQrCodeActivity
) : (TalriZaCodeConsultResponseModel) -> Unit {
    override fun invoke(model: TalriZaCodeConsultResponseModel) {
        model.barCode = requestId
        // A typePix other than TROCO, NORMAL or SAQUE opens nothing, and the model is dropped.
        when (model.typePix) {
            "TROCO" -> activity.openPixTroco(model)
            "NORMAL" -> activity.openPixPagamento(model)
            "SAQUE" -> activity.openPixSaque(model)
        }
    }
}
