/*
 * Groups the transfer network calls: each public method fetches the TransferenciaContract, builds
 * a call with the client id and, where the call is account-bound, the session id and account id,
 * then enqueues a ResponseCallback bound to mContexto. Results and errors come back asynchronously
 * through the caller's lambdas. The contract and the Retrofit instance are cached in the
 * repository owned by this instance, so the first call on a new TransferService creates them and
 * later calls reuse them.
 */
package api

import api.client.AccountHelper
import api.client.ApiConfig
import api.client.ResponseCallback
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.DocumentType
import br.com.altelio.contadigital.model.request.DocumentDescriptionRequestModel
import br.com.altelio.contadigital.model.request.RequestSenhaModel
import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.model.response.TransferenciaFavorecidoResponseModel
import br.com.altelio.contadigital.service.TransferenciaContract

class TransferService(val mContexto: BaseActivity) {
    /**
     * Reads ApiConfig.current once, when this service is constructed.
     */
    private val repository = ApiClient(
        ApiConfig.current.accountUrl,
        ApiConfig.current.accept
    )

    // Returns the cached contract, creating it (and the Retrofit instance) on first use
    private fun transferContract(): TransferenciaContract {
        // Lookup is keyed by the interface class; a hit returns the stored instance cast back to
        // the contract type.
        val services = repository.services
        return if (services.containsKey(TransferenciaContract::class.java)) {
            services[TransferenciaContract::class.java] as TransferenciaContract
        } else {
            // An existing Retrofit instance is reused; otherwise one is created and stored back so
            // other contracts on this repository can share it.
            val retrofit = repository.retrofit ?: repository.createRetrofit()
            repository.retrofit = retrofit
            // The elvis turns a null from create into NullResponseException with code 0 instead of
            // storing null.
            val created = retrofit.create(TransferenciaContract::class.java)
                ?: throw NullResponseException(0)
            // Storing it makes later calls take the cached branch above.
            services[TransferenciaContract::class.java] = created
            created
        }
    }

    fun requestDocumentDescription(
        document: String,
        documentType: DocumentType,
        onSuccess: (DocumentDescriptionResponseModel) -> Unit,
        onError: () -> Unit
    ) {
        // A NOOP document type fails at once through onError, without building the contract or
        // sending any request.
        if (documentType == DocumentType.NOOP) return onError()
        val service = transferContract()
        // The document type is sent as its ordinal, so reordering the DocumentType constants
        // changes the numbers the server receives. The account id is read at call time; if
        // accountData is null, the request carries the text "null", since toString on a null value
        // yields that.
        service.documentDescription(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            DocumentDescriptionRequestModel(
                document,
                documentType.ordinal
            )
        ).enqueue(object : ResponseCallback<DocumentDescriptionResponseModel>(mContexto, true, "Carregando...") {
            // Neither failure override calls super, so the base handling is skipped and the caller
            // only learns of the failure through onError, without the message.
            override fun showCallFailureDialog(message: String) = onError()
            override fun onSuccess(result: DocumentDescriptionResponseModel) = onSuccess.invoke(result)
            override fun showErrorMessage(message: String) = onError()
        })
    }

    /**
     * Sends the transfer id and model to delete a transfer. Only a call failure reaches error; an
     * error message gets either the blocked-account dialog or the base handling, and then neither
     * lambda runs.
     */
    fun deleteTransfer(
        id_transferencia: String,
        model: RequestSenhaModel,
        onSuccess: () -> Unit,
        error: () -> Unit
    ) {
        val service = transferContract()
        service.delete(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            id_transferencia,
            model
        ).enqueue(object : ResponseCallback<Any>(mContexto, true, "Carregando...") {
            override fun showErrorMessage(message: String) {
                if (message.contains(context.getString(R.string.error_senha_bloqueada)))
                    AccountHelper(context).showBlockedAccountDialog()
                else
                    super.showErrorMessage(message)
            }

            override fun showCallFailureDialog(message: String) {
                super.showCallFailureDialog(message)
                error()
            }

            // The body is ignored; only the fact of success is passed on.
            override fun onSuccess(result: Any) {
                onSuccess()
            }
        })
    }

    /**
     * Sends only the client id, with no session or account id, so it does not depend on
     * accountData. Failures run the base handling, then reach onError with the message wrapped in
     * an Exception.
     */
    fun loadBancos(onSuccess: (ArrayList<BancoResponseModel>) -> Unit, onError: (Exception) -> Unit) {
        val service = transferContract()
        service.getBancos(ApiConfig.current.applicationClientId)
            .enqueue(object : ResponseCallback<ArrayList<BancoResponseModel>>(mContexto, true, "Carregando...") {
                override fun showErrorMessage(message: String) {
                    super.showErrorMessage(message)
                    onError.invoke(Exception(message))
                }

                override fun showCallFailureDialog(message: String) {
                    super.showCallFailureDialog(message)
                    onError.invoke(Exception(message))
                }

                override fun onSuccess(result: ArrayList<BancoResponseModel>) {
                    onSuccess.invoke(result)
                }
            })
    }

    /**
     * Follows the same pattern as loadBancos, with type passed to the call next to the client id.
     */
    fun loadFavorecidos(
        type: String, onSuccess: (ArrayList<TransferenciaFavorecidoResponseModel>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val service = transferContract()
        service.getDadosFavorecidos(ApiConfig.current.applicationClientId, type)
            .enqueue(object : ResponseCallback<ArrayList<TransferenciaFavorecidoResponseModel>>(
                mContexto, true, "Carregando..."
            ) {
                override fun showErrorMessage(message: String) {
                    super.showErrorMessage(message)
                    onError.invoke(Exception(message))
                }

                override fun showCallFailureDialog(message: String) {
                    super.showCallFailureDialog(message)
                    onError.invoke(Exception(message))
                }

                override fun onSuccess(result: ArrayList<TransferenciaFavorecidoResponseModel>) {
                    onSuccess.invoke(result)
                }
            })
    }

    /**
     * Confirms the transfer with the encrypted transaction password; onSuccess gets the protocol
     * (the body as received). Failures get the base handling, a blocked password its dialog.
     */
    fun efetuaTransferencia(transferCode: String, model: RequestSenhaModel, onSuccess: (String) -> Unit) {
        // There is no error lambda here; failures are handled entirely by BlockedPasswordCallback.
        transferContract().efetuaTransferencia(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            transferCode,
            model
        ).enqueue(BlockedPasswordCallback(onSuccess, mContexto))
    }

    /**
     * Passes the favored id with the session and account id and hands the String body to
     * onSuccess; failures run the base handling, then reach onError as an Exception holding the
     * message.
     */
    fun startTransfer(
        favoredId: Int, onSuccess: (response: String) -> Unit, onError: (Exception) -> Unit
    ) {
        val service = transferContract()
        service.iniciaTransferencia(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id.toString(),
            favoredId
        )
            .enqueue(
                object : ResponseCallback<String>(mContexto, true, "Carregando...") {
                    override fun showErrorMessage(message: String) {
                        super.showErrorMessage(message)
                        onError.invoke(Exception(message))
                    }

                    override fun showCallFailureDialog(message: String) {
                        super.showCallFailureDialog(message)
                        onError.invoke(Exception(message))
                    }

                    override fun onSuccess(result: String) {
                        onSuccess.invoke(result)
                    }
                }
            )
    }
}
