package app.retail.dialog

import br.com.altelio.contadigital.feature_via_retail.model.remote.model.QuestionnaireModel
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum

/**
 * The reason chosen in the sheet cancels the contract with that alternative; with none chosen
 * (index -1) nothing is sent.
 */
class ReasonConfirmLambda(
    private val questionnaire: QuestionnaireModel,
    private val activity: RetailContractDetailActivity
) : (Int, String) -> Unit {
    override fun invoke(index: Int, text: String) {
        val alternative = questionnaire.alternatives.getOrNull(index) ?: return
        RetailClickListener.updateStatus(activity, RetailContractStatusEnum.CANCELED, alternative.id)
    }
}
