/*
 * Declares an abstract base for retail credit-contract operations, with all the work left to
 * subclasses. Most results come back through success and error callbacks rather than return
 * values. Only the session lookup returns a value directly. The status check's error callback gets
 * no message, while the update's error callback receives a nullable String.
 */
package app.mainthread

import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.retail.dialog.CancelContractLambda
import app.retail.dialog.ShowReasonDialogLambda
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailUpdateCreditContractStatusRequestModel
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.QuestionAlternativeIdEnum

abstract class RetailContractBridge {

    constructor()

    constructor(applicationContext: AppCompatActivity, apiClient: ApiClient?)

    abstract fun checkStatus(
        onSuccess: (Any?) -> Unit,
        onError: () -> Unit,
        hasRedirect: Boolean,
    )

    abstract fun updateContractStatus(
        request: RetailUpdateCreditContractStatusRequestModel,
        onSuccess: (Any?) -> Unit,
        onError: (String?) -> Unit,
        hasRedirect: Boolean,
    )

    abstract fun answerQuestion(
        answer: QuestionAlternativeIdEnum,
        onShowOtherReason: ShowReasonDialogLambda,
        cancel: CancelContractLambda,
    )

    @Throws(RemoteException::class)
    abstract fun getSession(): RetailContractBridge?

}
