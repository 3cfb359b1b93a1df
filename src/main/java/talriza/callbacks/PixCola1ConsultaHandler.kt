/*
 * Same dispatch as ConsultaResponseHandler, but for PixCola1StartActivity: the request id becomes
 * the model's barCode, and typePix chooses among the change, payment and withdrawal screens.
 */
package talriza.callbacks

import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import br.com.altelio.contadigital.ui.pix.copiaecola.PixCola1StartActivity

class PixCola1ConsultaHandler(
    private val requestId: String,
    private val activity: PixCola1StartActivity
) : (TalriZaCodeConsultResponseModel) -> Unit {

    override fun invoke(model: TalriZaCodeConsultResponseModel) {
        // barCode is written before dispatch, so the model handed to the open method already
        // carries the request id.
        model.barCode = requestId
        when (model.typePix) {
            "TROCO" -> activity.openPixTroco(model)
            "NORMAL" -> activity.openPixPagamento(model)
            "SAQUE" -> activity.openPixSaque(model)
        }
    }
}
