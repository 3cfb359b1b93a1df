/*
 * Collects a transactional password for a trusted Pix operation (registering a Pix key,
 * registering a bank account, or deleting an entry) and submits the matching request. onCreate
 * reads the operation type and a JSON payload from the launching intent, sets the header title and
 * deserializes the payload into the request model for that type. onPasswordConfirmed then attaches
 * the encrypted password, map id and token to that same request and posts it asynchronously
 * through a PixLimitManagerContract taken from the client's contract cache. The companion's
 * showErrorDialog picks error texts by the same type and shows them on the main thread.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import api.ApiClient
import api.MessageErrorCallback
import api.SimpleLoadCallback

import api.client.ApiConfig
import api.client.CenterDialogRunnable

import app.errors.NullResponseException
import app.input.NoOpCallback

import app.pinentry.BaseSenhaActivity

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoConfiaveisEnum
import br.com.altelio.contadigital.enums.TipoFavoritoEnum
import br.com.altelio.contadigital.model.request.ConfiaveisPiXDeleteRequestModel
import br.com.altelio.contadigital.model.request.ConfiaveisPixBankAccountRequestModel
import br.com.altelio.contadigital.model.request.ConfiaveisPixKeyRequestModel
import br.com.altelio.contadigital.model.request.ConfiaveisPixTransactionPasswordRequestModel
import br.com.altelio.contadigital.service.PixLimitManagerContract

import com.google.gson.Gson

import pix.trusted.CadastrarSenhaResultCallback
import pix.trusted.CadastrarSenhaResultHandler
import pix.trusted.PasswordResultHandler
import pix.trusted.SenhaSuccessDialog
import pix.trusted.ShowCadastrarSenhaDialogAction
import pix.trusted.ShowCadastrarSenhaInfoDialogAction

import retrofit2.Retrofit

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class PixConfiaveisCadastrarSenhaActivity : BaseSenhaActivity() {

    /**
     * Built from the "chaveConfiaveis" JSON in onCreate only when tipoConfiavel is CAD_PIXKEY;
     * otherwise it stays uninitialized and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var pixKeyRequest: ConfiaveisPixKeyRequestModel
    /**
     * Set in onCreate only for CAD_BANKACCOUNT with a payload present; same uninitialized rule as
     * pixKeyRequest.
     */
    lateinit var bankAccountRequest: ConfiaveisPixBankAccountRequestModel
    /**
     * Set in onCreate only for DELETE with a payload present; same uninitialized rule as
     * pixKeyRequest.
     */
    lateinit var deleteRequest: ConfiaveisPiXDeleteRequestModel
    /**
     * Set from the "tipoConfiavel" extra; it selects the request, endpoint, title and error texts.
     * Without that extra the first read, in onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var tipoConfiavel: TipoConfiaveisEnum


    /**
     * Attaches the password data to the request prepared in onCreate for the current type and
     * sends it. The call is enqueued, so this returns before the server answers, and the outcome
     * arrives through the objects passed to enqueue. The request field for the type must already
     * be set, or reading it throws.
     */
    override fun onPasswordConfirmed(senha: String, map: Int, token: String) {
        when(tipoConfiavel){


            TipoConfiaveisEnum.CAD_PIXKEY -> {

                // A fresh password model is created on each confirmation, so a second attempt
                // replaces the previous map id, token and password rather than merging with them.
                pixKeyRequest.transactionalPassword = ConfiaveisPixTransactionPasswordRequestModel()
                pixKeyRequest.transactionalPassword?.setMapId(map)
                pixKeyRequest.transactionalPassword?.setEncryptionToken(token)
                pixKeyRequest.transactionalPassword?.setEncryptedPassword(senha)


                // Base URL and accept value are read from ApiConfig.current at call time.
                val apiClient = ApiClient(ApiConfig.current.pixLimitManagerUrl, ApiConfig.current.accept)
                // Reuses the cached contract or creates it from the client's Retrofit instance
                val contracts: ConcurrentHashMap<Type, Any> = apiClient.contracts
                // Lookup is keyed by the contract's Class, and the stored value is cast back to
                // PixLimitManagerContract.
                val contract = if (contracts.containsKey(PixLimitManagerContract::class.java)) {
                    contracts[PixLimitManagerContract::class.java] as PixLimitManagerContract
                } else {
                    // Builds a Retrofit instance only when the client has none and stores it back,
                    // so later contract creation on this client reuses it.
                    val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                    apiClient.retrofit = retrofit
                    val created: PixLimitManagerContract = retrofit.create(PixLimitManagerContract::class.java)
                        ?: throw NullResponseException(0)
                    // Caching the created contract lets the next lookup on the same map skip
                    // Retrofit.create.
                    contracts[PixLimitManagerContract::class.java] = created
                    created
                }
                // refreshToken and accountData.id are force-unwrapped: a missing token, account or
                // account id throws NullPointerException here, before anything is enqueued.
                // applicationClientId is passed as both the first and third argument.
                contract
                    .postTrustedPixKey(
                        ApiConfig.current.applicationClientId,
                        ApiClient.refreshToken!!,
                        ApiConfig.current.applicationClientId,
                        ApiClient.sessionId,
                        ApiClient.accountData?.id!!,
                        pixKeyRequest)
                    .enqueue(SimpleLoadCallback(this,
                        ShowCadastrarSenhaDialogAction(this),
                        CadastrarSenhaResultCallback(this)))
            }


            // Same password and contract steps as CAD_PIXKEY, but posts to postTrustedBankAccount
            // and enqueues a MessageErrorCallback with ShowCadastrarSenhaInfoDialogAction and
            // CadastrarSenhaResultHandler.
            TipoConfiaveisEnum.CAD_BANKACCOUNT -> {

                bankAccountRequest.transactionalPassword = ConfiaveisPixTransactionPasswordRequestModel()
                bankAccountRequest.transactionalPassword?.setMapId(map)
                bankAccountRequest.transactionalPassword?.setEncryptionToken(token)
                bankAccountRequest.transactionalPassword?.setEncryptedPassword(senha)


                val apiClient = ApiClient(ApiConfig.current.pixLimitManagerUrl, ApiConfig.current.accept)
                // Reuses the cached contract or creates it from the client's Retrofit instance
                val contracts: ConcurrentHashMap<Type, Any> = apiClient.contracts
                val contract = if (contracts.containsKey(PixLimitManagerContract::class.java)) {
                    contracts[PixLimitManagerContract::class.java] as PixLimitManagerContract
                } else {
                    val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                    apiClient.retrofit = retrofit
                    val created: PixLimitManagerContract = retrofit.create(PixLimitManagerContract::class.java)
                        ?: throw NullResponseException(0)
                    contracts[PixLimitManagerContract::class.java] = created
                    created
                }
                contract
                    .postTrustedBankAccount(
                        ApiConfig.current.applicationClientId,
                        ApiClient.refreshToken!!,
                        ApiConfig.current.applicationClientId,
                        ApiClient.sessionId,
                        ApiClient.accountData?.id!!,
                        bankAccountRequest)
                    .enqueue(MessageErrorCallback(this,
                        ShowCadastrarSenhaInfoDialogAction(this),
                        CadastrarSenhaResultHandler(this)))
            }

            // Same steps again; posts deleteRequest through postTrustedDelete with
            // SenhaSuccessDialog and PasswordResultHandler passed to the MessageErrorCallback.
            TipoConfiaveisEnum.DELETE -> {

                deleteRequest.transactionalPassword = ConfiaveisPixTransactionPasswordRequestModel()
                deleteRequest.transactionalPassword?.setMapId(map)
                deleteRequest.transactionalPassword?.setEncryptionToken(token)
                deleteRequest.transactionalPassword?.setEncryptedPassword(senha)


                val apiClient = ApiClient(ApiConfig.current.pixLimitManagerUrl, ApiConfig.current.accept)
                // Reuses the cached contract or creates it from the client's Retrofit instance
                val contracts: ConcurrentHashMap<Type, Any> = apiClient.contracts
                val contract = if (contracts.containsKey(PixLimitManagerContract::class.java)) {
                    contracts[PixLimitManagerContract::class.java] as PixLimitManagerContract
                } else {
                    val retrofit: Retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                    apiClient.retrofit = retrofit
                    val created: PixLimitManagerContract = retrofit.create(PixLimitManagerContract::class.java)
                        ?: throw NullResponseException(0)
                    contracts[PixLimitManagerContract::class.java] = created
                    created
                }
                contract
                    .postTrustedDelete(
                        ApiConfig.current.applicationClientId,
                        ApiClient.refreshToken!!,
                        ApiConfig.current.applicationClientId,
                        ApiClient.sessionId,
                        ApiClient.accountData?.id!!,
                        deleteRequest)
                    .enqueue(MessageErrorCallback(this,
                        SenhaSuccessDialog(this),
                        PasswordResultHandler(this)))

            }

        }
    }


    /**
     * The shown code sets tipoConfiavel and the per-type request only here, so this must have run
     * with the right extras before onPasswordConfirmed can succeed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.get("tipoFavorito")?.let {
            val tipoFavorito = it as TipoFavoritoEnum
        }


        // If the extra is missing, tipoConfiavel stays unset and the when below throws. A value of
        // another type fails the cast with ClassCastException.
        intent.extras?.get("tipoConfiavel")?.let {

            tipoConfiavel = it as TipoConfiaveisEnum
        }

        // JSON of the request model for the chosen type. When absent, the title is still set but
        // no request is built.
        val entity = intent.getStringExtra("chaveConfiaveis")

        when(tipoConfiavel){

            TipoConfiaveisEnum.CAD_PIXKEY -> {

                // Pix key and bank account registration share the "adicionar" title; DELETE uses
                // the "excluir" one.
                headerBinding().titleView.text = getString(R.string.confiaveis_activity_adicionar_title)


                entity?.let {

                    // A new Gson parses the payload each time; malformed JSON throws
                    // JsonSyntaxException out of onCreate.
                    pixKeyRequest = Gson().fromJson(it, ConfiaveisPixKeyRequestModel::class.java)

                }
            }
            TipoConfiaveisEnum.CAD_BANKACCOUNT -> {

                headerBinding().titleView.text = getString(R.string.confiaveis_activity_adicionar_title)

                entity?.let {

                    bankAccountRequest = Gson().fromJson(it, ConfiaveisPixBankAccountRequestModel::class.java)

                }
            }

            TipoConfiaveisEnum.DELETE -> {

                headerBinding().titleView.text = getString(R.string.confiaveis_activity_excluir_title)

                entity?.let {

                    deleteRequest = Gson().fromJson(it, ConfiaveisPiXDeleteRequestModel::class.java)

                }
            }


        }



    }

    companion object {

        @JvmField
        val DEFAULT_CODE = 0

        /**
         * Shows the error dialog for the activity's current tipoConfiavel. Because it posts to the
         * main looper, callers on any thread may use it, and the dialog appears on a later
         * main-thread turn, not during this call.
         */
        @JvmStatic
        fun showErrorDialog(activity: PixConfiaveisCadastrarSenhaActivity){

            when(activity.tipoConfiavel){
                TipoConfiaveisEnum.CAD_PIXKEY -> {

                    // Pix key and bank account failures share the cadastro title and differ only
                    // in body text. All three branches use the same icon, button text, false flag
                    // and NoOpCallback.
                    val icon = R.mipmap.ic_erro
                    val title = activity.getString(R.string.confiaveis_dialog_title_cadastro_error)
                    val text = activity.getString(R.string.confiaveis_dialog_text_cadastro_key_error)
                    val button = activity.getString(R.string.confiaveis_dialog_button_entendi)

                    Handler(Looper.getMainLooper()).post(
                        CenterDialogRunnable(
                            activity,
                            icon,
                            title,
                            text,
                            button,
                            false,
                            NoOpCallback))
                }

                TipoConfiaveisEnum.CAD_BANKACCOUNT -> {

                    val icon = R.mipmap.ic_erro
                    val title = activity.getString(R.string.confiaveis_dialog_title_cadastro_error)
                    val text = activity.getString(R.string.confiaveis_dialog_text_cadastro_bank_error)
                    val button = activity.getString(R.string.confiaveis_dialog_button_entendi)

                    Handler(Looper.getMainLooper()).post(
                        CenterDialogRunnable(
                            activity,
                            icon,
                            title,
                            text,
                            button,
                            false,
                            NoOpCallback))
                }

                TipoConfiaveisEnum.DELETE -> {

                    val icon = R.mipmap.ic_erro
                    // Deletion failures have their own title and body text.
                    val title = activity.getString(R.string.confiaveis_dialog_title_delete_error)
                    val text = activity.getString(R.string.confiaveis_dialog_text_delete_error)
                    val button = activity.getString(R.string.confiaveis_dialog_button_entendi)

                    Handler(Looper.getMainLooper()).post(
                        CenterDialogRunnable(
                            activity,
                            icon,
                            title,
                            text,
                            button,
                            false,
                            NoOpCallback))
                }

            }


        }
    }

}
