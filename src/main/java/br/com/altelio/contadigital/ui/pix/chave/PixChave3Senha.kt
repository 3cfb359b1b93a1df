/*
 * Takes the password result from the base PIN-entry activity, builds a Pix key registration
 * request from it plus the key type and key passed in the intent, and queues it on the key-manager
 * service with PixKeyCallback holding a model handler and an error handler. The companion
 * functions receive the activity as a parameter and drive the follow-up screens: a success dialog,
 * a success bottom sheet whose three controls report codes 0, 1 and 2, and error dialogs picked by
 * two numeric codes. solicitarPix re-sends the stored request as a portability or claim request,
 * so onPasswordConfirmed must run first on the same instance.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import api.ApiClient
import api.LambdaActionCallback
import api.LambdaActionCallbackB
import api.PixKeyCallback

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.RegistroChaveRequest
import br.com.altelio.contadigital.service.PixKeyManagerContract

import api.client.ApiConfig
import api.client.CenterDialogRunnable
import api.client.DialogFactory

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.errors.NullResponseException

import app.input.NoOpAction
import app.input.NoOpAction2
import app.input.PixChave3ErrorHandler
import app.input.PixChave3ModelHandler
import app.input.PixChave3SenhaRetryAction
import app.input.PixChave3ShareAction
import app.input.PixChaveSenhaClickListener
import app.input.PortabilidadeSuccessAction
import app.input.ReivindicacaoSuccessAction
import app.input.SenhaActionWithCode

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

import app.pinentry.BaseSenhaActivity

import retrofit2.Retrofit

import util.WindowUtils

/**
 * The fields keep the last confirmed password, token, password type and key so the companion
 * functions can rebuild the same request later.
 */
class PixChave3Senha : BaseSenhaActivity() {

    private lateinit var token: String
    private lateinit var senha: String
    /**
     * Both are read from the intent on each confirmation; a missing "keyType" extra gives 0 and a
     * missing "key" extra gives null.
     */
    var keyType: Int = DEFAULT_VALUE
    var key: String? = null
    private var tipoSenha: Int = DEFAULT_VALUE

    /**
     * Each call overwrites all five stored fields, so a later solicitarPix always uses the values
     * from the most recent confirmation.
     */
    override fun onPasswordConfirmed(senha: String, tipoSenha: Int, token: String) {

        keyType = intent.getIntExtra("keyType", DEFAULT_VALUE)
        key = intent.getStringExtra("key")
        this.senha = senha
        this.token = token
        this.tipoSenha = tipoSenha

        // Argument order is senha, key, token, keyType, tipoSenha; solicitarPix builds its request
        // in the same order.
        val registroChaveRequest = RegistroChaveRequest(senha, key, token, keyType, tipoSenha)

        val config = ApiConfig.current
        // A fresh ApiClient is built from the current config on each call; the service instance is
        // cached in that client's map, keyed by the interface class.
        val client = ApiClient(config.pixKeyManagerUrl, config.accept)
        // Reaproveita o serviço já criado por este cliente ou cria e guarda um novo
        val services: ConcurrentHashMap<Type, Any> = client.services
        val service: PixKeyManagerContract
        if (services.containsKey(PixKeyManagerContract::class.java)) {
            service = services[PixKeyManagerContract::class.java] as PixKeyManagerContract
        } else {
            // An existing Retrofit on the client is reused; otherwise one is created and stored
            // back so the next lookup on this client skips creation.
            val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
            client.retrofit = retrofit
            val created: PixKeyManagerContract =
                retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException(0)
            services[PixKeyManagerContract::class.java] = created
            service = created
        }

        val modelHandler = PixChave3ModelHandler(this)
        val errorHandler = PixChave3ErrorHandler(this)

        // applicationClientId is sent in two positions. The !! on refreshToken and on the account
        // id throws NullPointerException before anything is queued if either is missing. enqueue
        // returns at once and the result arrives later through PixKeyCallback.
        service.registroChavesPix(
            ApiConfig.current.applicationClientId,
            ApiClient.refreshToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            registroChaveRequest
        ).enqueue(PixKeyCallback(modelHandler, errorHandler, this))
    }

    /**
     * Sets the message text, wires three controls to PixChaveSenhaClickListener with codes 0
     * (first option), 1 (second option) and 2 (close icon), and blocks back-press and
     * outside-touch dismissal so the sheet closes only through those controls or other code.
     */
    fun showSuccessBottomSheet(message: String) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomDialogWithOptionsTheme)
        val bottomSheetView =
            layoutInflater.inflate(
                R.layout.bottom_dialog_with_options_pix_cadastro_chave_sucesso,
                findViewById<ViewGroup>(R.id.clContainer)
            )
        val tvMessage = bottomSheetView.findViewById<TextView>(R.id.tvMessage)
        // The safe calls skip silently any view the layout lacks, leaving that control without
        // text or listener.
        tvMessage?.text = message

        val btOption1 = bottomSheetView.findViewById<Button>(R.id.btOption1)
        btOption1?.setOnClickListener(PixChaveSenhaClickListener(bottomSheetDialog, this, DEFAULT_VALUE))

        val btOption2 = bottomSheetView.findViewById<Button>(R.id.btOption2)
        btOption2?.setOnClickListener(PixChaveSenhaClickListener(bottomSheetDialog, this, 1))

        val ivCancelar = bottomSheetView.findViewById<ImageView>(R.id.ivCancelar)
        ivCancelar?.setOnClickListener(PixChaveSenhaClickListener(bottomSheetDialog, this, 2))

        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * tipo 1 sends a portability request and tipo 2 a claim request; any other value builds
         * the request and then sends nothing.
         */
        fun solicitarPix(activityProvider: PixChave3Senha, tipo: Int) {
            // senha and token are lateinit and set only by onPasswordConfirmed, so calling this on an
            // instance where that has not run throws UninitializedPropertyAccessException. The
            // request reuses the exact fields of the earlier registration.
            val registroChaveRequest = RegistroChaveRequest(activityProvider.senha, activityProvider.key, activityProvider.token, activityProvider.keyType, activityProvider.tipoSenha)
            when (tipo) {
                1 -> {
                    val config = ApiConfig.current
                    val client = ApiClient(config.pixKeyManagerUrl, config.accept)
                    val services: ConcurrentHashMap<Type, Any> = client.services
                    val service: PixKeyManagerContract
                    if (services.containsKey(PixKeyManagerContract::class.java)) {
                        service = services[PixKeyManagerContract::class.java] as PixKeyManagerContract
                    } else {
                        val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
                        client.retrofit = retrofit
                        val created: PixKeyManagerContract =
                            retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException(0)
                        services[PixKeyManagerContract::class.java] = created
                        service = created
                    }
                    // Portability results go to LambdaActionCallback with
                    // PortabilidadeSuccessAction.
                    service.solicitarPortabilidadePix(
                        ApiConfig.current.applicationClientId,
                        ApiClient.refreshToken!!,
                        ApiConfig.current.applicationClientId,
                        ApiClient.sessionId,
                        ApiClient.accountData?.id!!,
                        registroChaveRequest
                    ).enqueue(LambdaActionCallback(PortabilidadeSuccessAction(activityProvider), activityProvider))
                }
                2 -> {
                    val config = ApiConfig.current
                    val client = ApiClient(config.pixKeyManagerUrl, config.accept)
                    val services: ConcurrentHashMap<Type, Any> = client.services
                    val service: PixKeyManagerContract
                    if (services.containsKey(PixKeyManagerContract::class.java)) {
                        service = services[PixKeyManagerContract::class.java] as PixKeyManagerContract
                    } else {
                        val retrofit: Retrofit = client.retrofit ?: client.createRetrofit()
                        client.retrofit = retrofit
                        val created: PixKeyManagerContract =
                            retrofit.create(PixKeyManagerContract::class.java) ?: throw NullResponseException(0)
                        services[PixKeyManagerContract::class.java] = created
                        service = created
                    }
                    // Claim results go to LambdaActionCallbackB with ReivindicacaoSuccessAction,
                    // the only difference from the portability branch besides the endpoint.
                    service.solicitarReivindicacaoPix(
                        ApiConfig.current.applicationClientId,
                        ApiClient.refreshToken!!,
                        ApiConfig.current.applicationClientId,
                        ApiClient.sessionId,
                        ApiClient.accountData?.id!!,
                        registroChaveRequest
                    ).enqueue(LambdaActionCallbackB(ReivindicacaoSuccessAction(activityProvider), activityProvider))
                }
            }
        }

        /**
         * Posting a CenterDialogRunnable to the main looper lets this be called from any thread;
         * the dialog gets an empty title, the btnEntendi label and PixChave3ShareAction as its
         * button action.
         */
        fun showSuccessDialog(activityProvider: PixChave3Senha, message: String) {
            val iconResId = R.mipmap.ic_pix_sucesso
            val buttonAdapter: String = activityProvider.getString(R.string.btnEntendi)
            val title = ""
            val buttonYesTaskAction: PixChave3ShareAction? = PixChave3ShareAction(activityProvider)

            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activityProvider,
                    iconResId,
                    title,
                    message,
                    buttonAdapter,
                    true,
                    buttonYesTaskAction
                )
            )
        }

        /**
         * processActionH picks the kind of UI and processAction picks the text inside branch 0;
         * message is used only in branch 2. Unlike showSuccessDialog this does not post to the
         * main looper, so it must be called on the UI thread. Outer values other than 0, 1 and 2
         * show nothing.
         */
        fun handleError(activityProvider: PixChave3Senha, processActionH: Int, processAction: Int, message: String) {
            when(processActionH) {
                // Example: processActionH 0 with processAction 3 shows the bottom sheet with
                // pix_chave_txt50; processAction 1 or any value outside 0, 2, 3, 4 shows nothing.
                0 -> {
                    when(processAction) {
                        0 -> {
                            activityProvider.showSuccessBottomSheet(
                                activityProvider.getText(R.string.pix_chave_txt48).toString()
                            )
                        }
                        2 -> {
                            activityProvider.showSuccessBottomSheet(
                                activityProvider.getText(R.string.pix_chave_txt49).toString()
                            )
                        }
                        3 -> {
                            activityProvider.showSuccessBottomSheet(
                                activityProvider.getText(R.string.pix_chave_txt50).toString()
                            )
                        }
                        4 -> {
                            activityProvider.showSuccessBottomSheet(
                                activityProvider.getText(R.string.pix_chave_txt51).toString()
                            )
                        }
                    }
                }
                1 -> {
                    val txt1: String =  activityProvider.getString(R.string.pix_chave_txt35_2)
                    val txt2: String  = activityProvider.getString(R.string.pix_chave_txt36)
                    // The code passed here is always 1, the value that selected this branch;
                    // NoOpAction is the negative button.
                    val buttonTaskAdapter = SenhaActionWithCode(activityProvider, processActionH)
                    val buttonNoTaskAction = NoOpAction
                    DialogFactory.showPixKeyDialog(activityProvider, txt1, txt2, buttonNoTaskAction, buttonTaskAdapter)
                }
                2 -> {
                    val title = activityProvider.getString(R.string.pix_chave_txt30)
                    // The pix_chave_txt31 template and the caller's message are combined by
                    // WindowUtils.format into the dialog body.
                    val message = WindowUtils.format(activityProvider.getString(R.string.pix_chave_txt31), message)
                    // The retry action always receives 2 here, the value that selected this
                    // branch; NoOpAction2 is the negative button.
                    val buttonTaskAdapter = PixChave3SenhaRetryAction(activityProvider, processActionH)
                    val buttonNoTaskAction = NoOpAction2
                    DialogFactory.showPixKeyDialog(activityProvider, title, message, buttonNoTaskAction, buttonTaskAdapter)
                }
            }
        }

    }
}
