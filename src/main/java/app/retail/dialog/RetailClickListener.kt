/*
 * Handles taps on the retail contract detail's buttons; each listener is built with a code that
 * picks its action. Code 0 hands the cancellation question to the presenter, with one lambda that
 * shows the reason dialog and one that cancels. Code 1 confirms, and any other code closes the
 * screen. updateStatus is also what ReasonConfirmLambda calls to cancel with the chosen
 * alternative's id.
 */
package app.retail.dialog

import android.view.View
import android.widget.Toast
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailUpdateCreditContractStatusRequestModel
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.QuestionAlternativeIdEnum
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum

/**
 * Buttons of the retail contract detail: 0 refuses (the cancellation questionnaire asks the
 * reason first), 1 confirms the contract, 2 goes back.
 */
class RetailClickListener(private val activity: RetailContractDetailActivity, private val code: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (code) {
            0 -> activity.presenter.answerQuestion(
                QuestionAlternativeIdEnum.CREDIT_CONTRACT_CANCELED,
                ShowReasonDialogLambda(activity),
                CancelContractLambda(activity)
            )
            // Confirming sends no alternative id; only a cancellation carries one.
            1 -> updateStatus(activity, RetailContractStatusEnum.CONFIRMED, null)
            else -> activity.finish()
        }
    }

    companion object {
        /**
         * Sends the contract's new status; the detail closes once the server takes it.
         */
        fun updateStatus(activity: RetailContractDetailActivity, status: RetailContractStatusEnum, alternativeId: Int?) {
            // With no contract loaded, nothing is sent and the screen stays open.
            val contract = activity.contract ?: return
            // On success the detail finishes; on failure the server's message is toasted and the
            // screen stays.
            activity.presenter.updateContractStatus(
                RetailUpdateCreditContractStatusRequestModel(contract.contract, contract.storeCode, status.status, alternativeId),
                { activity.finish() },
                { message -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show() },
                true
            )
        }
    }
}
