/*
 * Handles the questionnaire response. A successful result goes to onQuestionnaire, and a call
 * failure goes to onError, falling back to the base failure dialog when onError is null; the base
 * callback is set up with loading shown and a fixed text.
 */
package app.retail

import androidx.appcompat.app.AppCompatActivity
import api.client.ResponseCallback
import app.retail.dialog.CancelContractLambda
import app.retail.dialog.ShowReasonDialogLambda
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.QuestionnaireModel

class QuestionnaireCallback(
    context: AppCompatActivity,
    private val onError: CancelContractLambda?,
    private val onQuestionnaire: ShowReasonDialogLambda,
) : ResponseCallback<QuestionnaireModel>(context,showLoading = true,"Carregando...") {

    override fun onSuccess(value: QuestionnaireModel) {
        onQuestionnaire.invoke(value)
    }

    override fun showCallFailureDialog(message: String) {
        onError?.invoke() ?: super.showCallFailureDialog(message)
    }
}
