/*
 * Turns Retrofit call outcomes into screen behaviour for one activity. It shows an optional
 * loading dialog as soon as it is built, dismisses it when the call ends, and routes each HTTP
 * status to an overridable hook or a standard dialog. Subclasses supply onSuccess, onEmptyBody,
 * onErrorMessage and onActionError. Because onResponse is final, the status routing itself cannot
 * be replaced, while the dialog methods and onFailure can. Nothing happens once the activity is
 * finishing or destroyed.
 */
package api.client

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import ui.dialog.LoadingDialog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * carregaFrase is used only to build the loading dialog. The dialog appears in the constructor
 * even if the call never runs, so build the callback just before enqueuing the call.
 */
open class ResponseCallback<T>(val contexto: AppCompatActivity, val showLoading: Boolean, carregaFrase: String) :
    Callback<T> {

    /** The subclasses' name for the screen the callback works for. */
    val context get() = contexto

    var loadingDialog: LoadingDialog? = null

    init {
        if (showLoading) {
            loadingDialog = LoadingDialog(carregaFrase)
            loadingDialog?.show(contexto.supportFragmentManager, "")
        }
    }

    open fun showErrorMessage(mensagem: String) {
        DialogFactory.postDialog(contexto, R.mipmap.ic_aviso_amarelo, contexto.getString(R.string.sc_alert_title), mensagem, contexto.getString(R.string.info_dialog_button))
    }

    fun showBlockedPasswordDialog() {
        with(contexto) {
            DialogFactory.showBottomOptionsDialog(
                this,
                getString(R.string.dialog_senha_mov_bloqueada_titulo),
                getString(R.string.dialog_senha_mov_bloqueada_mensagem),
                getString(R.string.dialog_usuario_botao_1),
                {
                    AccountHelper(contexto).openChat()
                },
                getString(R.string.dialog_usuario_botao_2),
                true, {
                val intent = Intent(contexto, EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                startActivity(intent)
            },
                true
            )
        }
    }

    /**
     * The default does nothing, so a 423 reply that parses shows nothing unless a subclass
     * overrides this.
     */
    open fun onErrorMessage(message: String) {

    }

    /**
     * Called only for a 428 reply whose action is 100, 1 or 2; the default ignores it.
     */
    open fun onActionError(errorAction: Int, message: String) {

    }

    /**
     * The default ignores message and shows the fixed failure text. Callers pass "code:message",
     * such as "500:Internal Server Error", for overrides that want it.
     */
    open fun showCallFailureDialog(message: String) {
        DialogFactory.postDialog(
            contexto,
            R.mipmap.ic_aviso_amarelo,
            contexto.getString(R.string.falha_chamada_dialog_title),
            contexto.getString(R.string.falha_chamada_dialog_txt1),
            contexto.getString(R.string.falha_chamada_dialog_button)
        )
    }

    open fun onUnauthorized() {
        DialogFactory.showNotAuthorizedDialog(contexto)
    }

    open fun onSuccess(body: T) {

    }

    open fun onEmptyBody() {}

    /**
     * Runs for transport failures, not for HTTP error statuses, which arrive in onResponse. If the
     * screen is already going away, it returns before dismissing the loading dialog.
     */
    override fun onFailure(call: Call<T>, e: Throwable) {
        if (contexto.isFinishing || contexto.isDestroyed) {
            return
        }

        if (showLoading) {
            loadingDialog?.dismiss()
        }

        // Starts from the generic failure text. Only a host lookup failure while DeviceUtils
        // reports no network switches to the second text, so an unresolved host while online, or a
        // timeout, keeps the generic text.
        var errorMessage = contexto.getString(R.string.falha_chamada_dialog_txt1)
        if (e.message != null) {
            val notFoundPosition = e.message!!.indexOf("Unable to resolve host")
            // A host lookup failure without connectivity gets the offline message
            if (notFoundPosition != -1) {
                if (!DeviceUtils.isNetworkConnected(contexto)) {
                    errorMessage = contexto.getString(R.string.falha_chamada_dialog_txt2)
                }
            }
        }

        DialogFactory.postDialog(
            contexto,
            R.mipmap.ic_aviso_amarelo,
            contexto.getString(R.string.falha_chamada_dialog_title),
            errorMessage,
            contexto.getString(R.string.falha_chamada_dialog_button)
        )
    }

    final override fun onResponse(call: Call<T>?, response: Response<T>?) {
        if (contexto.isFinishing || contexto.isDestroyed) {
            return
        }

        if (showLoading) {
            loadingDialog?.dismiss()
        }

        // A null response makes code() null and falls to the else branch, giving "null:null". Only
        // 200 through 204 count as success; any other 2xx, such as 206, also goes to the failure
        // dialog.
        when (response?.code()) {
            200 -> {
                // A 2xx with no body calls onEmptyBody instead of onSuccess, so onSuccess never
                // receives null.
                if (response?.body() != null) {
                    response.body()?.let { onSuccess(it) }
                } else {
                    onEmptyBody()
                }
            }
            201, 202, 203, 204 -> {
                if (response?.body() != null) {
                    response.body()?.let { onSuccess(it) }
                } else {
                    onEmptyBody()
                }
            }
            423 -> {
                if (response?.errorBody() != null) {
                    try {
                        // errorBody().string() consumes the body, so it is read only once here.
                        // Invalid JSON or a missing "message" key lands in the catch and shows the
                        // failure dialog.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        onErrorMessage(jObjError.getString("message"))
                    } catch (e: Exception) {
                        showCallFailureDialog(response.code().toString() + ":" + response.message())
                    }

                } else {
                    showCallFailureDialog(response?.code().toString() + ":" + response?.message())
                }
            }
            422 -> {
                if (response?.errorBody() != null) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        val errorMessage = jObjError.getString("message")
                        // This is a case-sensitive match on part of the server's message. A match
                        // replaces the plain error dialog with the blocked-password options, whose
                        // second button opens the password recovery questionnaire for the
                        // TRANSACTION password type.
                        if (errorMessage.contains("Senha bloqueada. Entre em contato com a Central de Atendimento", false)) {
                            showBlockedPasswordDialog()
                        } else {
                            showErrorMessage(jObjError.getString("message"))
                        }
                    } catch (e: Exception) {
                        showCallFailureDialog(response.code().toString() + ":" + response.message())
                    }
                } else {
                    showCallFailureDialog( response?.code().toString() + ":" + response?.message())
                }
            }
            428 -> {
                if (response?.errorBody() != null) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        // A missing or non-integer "action" throws and reaches the catch. For
                        // example, action 3 with a message shows that message, while action 2 goes
                        // to onActionError(2, message).
                        if (jObjError.getInt("action") == 100 || jObjError.getInt("action") == 1 || jObjError.getInt(
                                "action"
                            ) == 2
                        ) {
                            onActionError(jObjError.getInt("action"), jObjError.getString("message"))
                        } else {
                            showErrorMessage(jObjError.getString("message"))
                        }
                    } catch (e: Exception) {
                        showCallFailureDialog(response.code().toString() + ":" + response.message())
                    }

                } else {
                    showCallFailureDialog( response?.code().toString() + ":" + response?.message())
                }
            }
            // Neither status reads the error body; both get the same not-authorized handling.
            401, 403 -> {
                onUnauthorized()
            }
            else -> {
                showCallFailureDialog(response?.code().toString() + ":" + response?.message())
            }
        }
    }
}
