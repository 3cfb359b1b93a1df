/*
 * Loads credit contracts and questionnaires and updates contract status through the
 * RetailContractApi Retrofit service, passing results back through caller lambdas. Each public
 * method takes the service from the ApiClient's shared cache, creating and caching both the
 * Retrofit instance and the service on first use. It then enqueues a call carrying the current
 * config's API key, the global session id and the account id. Private ResponseCallback subclasses
 * map success and failure onto those lambdas.
 */
package app.retail

import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import app.mainthread.RetailContractBridge
import app.retail.dialog.CancelContractLambda
import app.retail.dialog.ShowReasonDialogLambda
import br.com.altelio.contadigital.feature_via_retail.model.remote.api.RetailContractApi
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailUpdateCreditContractStatusRequestModel
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.QuestionAlternativeIdEnum

class RetailContractRepository(private val applicationContext: AppCompatActivity, private val services: ApiClient) : RetailContractBridge(applicationContext,services) {

    override fun checkStatus(
        onSuccess: (Any?) -> Unit,
        onFailure: () -> Unit,
        showLoading: Boolean
    ) {
        // The cache is checked first so that every method shares one service instance. On a miss,
        // the Retrofit instance is reused if present or else created and stored back on services,
        // and the new service is cached before use.
        val service = when {
            services.serviceCache.containsKey(RetailContractApi::class.java) -> services.serviceCache.get(RetailContractApi::class.java) as RetailContractApi
            else -> {
                val retrofit = services.retrofit ?: services.createRetrofit()
                services.retrofit = retrofit
                // A null from create becomes NullResponseException(0) instead of proceeding.
                val service = retrofit.create(RetailContractApi::class.java) ?: throw NullResponseException(0)
                services.serviceCache[RetailContractApi::class.java] = service
                service
            }
        }

        // The contract list arrives as an ArrayList of RetailContractModel and is passed on to
        // onSuccess as Any?.
        service.getCreditContracts(
            ApiConfig.current.apiKey,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString()
        ).enqueue(
            CreditContractsCallback(
                showLoading = showLoading,
                onSuccessCallback = onSuccess,
                onFailureCallback = onFailure,
                context = applicationContext,
            )
        )
    }


    /**
     * Only requests the questionnaire for the given alternative id, passing its value; no answer
     * is sent here, and the result reaches onQuestionnaire through QuestionnaireCallback.
     */
    override fun answerQuestion(
        questionnaireId: QuestionAlternativeIdEnum,
        onQuestionnaire: ShowReasonDialogLambda,
        onError: CancelContractLambda
    ) {
        val service = when {
            services.serviceCache.containsKey(RetailContractApi::class.java) -> services.serviceCache.get(RetailContractApi::class.java) as RetailContractApi
            else -> {
                val retrofit = services.retrofit ?: services.createRetrofit()
                services.retrofit = retrofit
                val service = retrofit.create(RetailContractApi::class.java) ?: throw NullResponseException(0)
                services.serviceCache[RetailContractApi::class.java] = service
                service
            }
        }

        service.getQuestionnaire(
            ApiConfig.current.apiKey,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            questionnaireId.value
        ).enqueue(
            QuestionnaireCallback(
                context = applicationContext,
                onQuestionnaire = onQuestionnaire,
                onError = onError,
            )
        )
    }

    /**
     * Sends model through patchCreditContractStatus; success hands the response value to
     * onSuccess, and a call failure hands its message to onFailure.
     */
    override fun updateContractStatus(
        model: RetailUpdateCreditContractStatusRequestModel,
        onSuccess: (Any?) -> Unit,
        onFailure: (String?) -> Unit,
        showLoading: Boolean
    ) {
        val service = when {
            services.serviceCache.containsKey(RetailContractApi::class.java) -> services.serviceCache.get(RetailContractApi::class.java) as RetailContractApi
            else -> {
                val retrofit = services.retrofit ?: services.createRetrofit()
                services.retrofit = retrofit
                val service = retrofit.create(RetailContractApi::class.java) ?: throw NullResponseException(0)
                services.serviceCache[RetailContractApi::class.java] = service
                service
            }
        }

        service.patchCreditContractStatus(
            ApiConfig.current.apiKey,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            model
        ).enqueue(
            PatchStatusCallback(
                showLoading = showLoading,
                onSuccessCallback = onSuccess,
                onFailureCallback = onFailure,
                context = applicationContext,
            )
        )
    }

    /**
     * The repository talks to the server itself, so it is its own session.
     */
    override fun getSession(): RetailContractBridge? = this

    /**
     * Routes both call failures and error messages to onFailureCallback; because that lambda
     * returns Unit, the base dialogs appear only when it is null, which checkStatus never passes.
     */
    private class CreditContractsCallback(
        showLoading: Boolean,
        private val onSuccessCallback : (Any?) -> Unit,
        private val onFailureCallback : (() -> Unit)?,
        context: AppCompatActivity
    ) : ResponseCallback<ArrayList<RetailContractModel>>(context,showLoading = showLoading,"Carregando...") {

        override fun onSuccess(value: ArrayList<RetailContractModel>) {
            onSuccessCallback.invoke(value)
        }

        override fun showCallFailureDialog(message: String) {
            onFailureCallback?.invoke() ?: super.showCallFailureDialog(message)
        }

        override fun showErrorMessage(message: String) {
            onFailureCallback?.invoke() ?: super.showErrorMessage(message)
        }
    }

    /**
     * Only call failures are redirected, with their message; showErrorMessage is not overridden,
     * so error messages still go to the base handling.
     */
    private class PatchStatusCallback(
        showLoading: Boolean,
        private val onSuccessCallback: (Any?) -> Unit,
        private val onFailureCallback: ((String?) -> Unit)?,
        context: AppCompatActivity
    ) : ResponseCallback<Any>(context,showLoading = showLoading,"Carregando...") {

        override fun onSuccess(value: Any) {
            onSuccessCallback.invoke(value)
        }

        override fun showCallFailureDialog(message: String) {
            onFailureCallback?.invoke(message) ?: super.showCallFailureDialog(message)
        }
    }
}
