/*
 * Bundles helpers that all act through the AppCompatActivity passed in: opening the support chat,
 * warning about a blocked account, reading a transfer model from a Bundle and sharing a Base64
 * PDF. Chat and the blocked-account dialog both read the shared ApiClient.accountData. When it has
 * no id the chat opens anonymously, and when it has no CPF the dialog is replaced by a toast. The
 * dialog's first button calls openChat, so both paths end in startChat.
 */
package api.client

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import api.ApiClient
import app.storage.FileStorageUtil
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import br.com.altelio.contadigital.ui.home.perfil.senhas.EsqueciSenhaQuestionario1Activity
import com.google.gson.Gson
import net.take.blipchat.BlipClient
import net.take.blipchat.models.Account
import net.take.blipchat.models.AuthConfig
import net.take.blipchat.models.ChatOptions
import java.io.File
import java.io.FileOutputStream
import java.util.Collections

class AccountHelper(val mContexto: AppCompatActivity) {

    fun startChat(chatKey: String) {
        try {
            // A logged-in chat needs a non-empty id, because that id becomes the AuthConfig
            // identity; a null or empty id falls to the anonymous branch.
            if (ApiClient.accountData != null && ApiClient.accountData?.id?.isNotEmpty() == true) {
                Log.i("Exemplar", "Chat logged user")
                val account = Account()
                val chatOptions = ChatOptions()
                // The !! reads rely on the check above having seen accountData non-null. Only
                // IllegalArgumentException is caught, so any other exception from these calls
                // reaches the caller.
                account.setName(ApiClient.accountData!!.name)
                account.setNickname(ApiClient.accountData!!.nick)
                account.setDocument(ApiClient.accountData!!.cpf)
                account.setExtras(Collections.singletonMap("code_version", "217"))
                chatOptions.setAccount(account)
                chatOptions.setAuthConfig(AuthConfig(ApiClient.accountData!!.id))
                BlipClient.openBlipThread(mContexto, chatKey, chatOptions)
            } else {
                Log.i("Exemplar", "Chat anonymous")
                BlipClient.openBlipThread(mContexto, chatKey, null)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun openChat() {
        // Every call passes the same fixed key, so each entry point that uses openChat reaches the
        // same chat.
        startChat("cm91dGVyc3lkOjI5MjQ5YzAxLWU1NGMtNGFiNy1iMTk4LTg4NzEwN2MzYTI4YQ==")
    }

    fun showBlockedAccountDialog() {
        // A null account or a null CPF stops here with a toast, so the dialog opens only when a
        // CPF is present.
        if (ApiClient.accountData == null || ApiClient.accountData?.cpf == null) {
            Toast.makeText(mContexto, "Sem CPF no contexto", Toast.LENGTH_LONG).show()
            return
        }
        DialogFactory.showBottomOptionsDialog(
            mContexto,
            mContexto.getString(R.string.dialog_usuario_bloqueado_titulo),
            mContexto.getString(R.string.dialog_usuario_bloqueado_mensagem),
            mContexto.getString(R.string.dialog_usuario_botao_1),
            { this.openChat() },
            mContexto.getString(R.string.dialog_usuario_botao_2),
            true,
            {
                // The second option starts password recovery for the transaction password type,
                // passed in the SenhaTipo extra.
                val intent = Intent(mContexto, EsqueciSenhaQuestionario1Activity::class.java)
                intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
                mContexto.startActivity(intent)
            },
            true
        )
    }

    fun parseTransferencia(bundle: Bundle?): TransferenciaResponseModel? {
        // Returns null in three cases: a null bundle, a missing modelo string, or a Gson failure.
        // A null bundle returns null silently, while the other two cases also show a dialog whose
        // callback finishes the activity.
        var model: TransferenciaResponseModel? = null
        if (bundle != null) {
            val json = bundle.getString("modelo")
            if (json != null) {
                try {
                    // Any parse exception is swallowed and leaves model null, so the error dialog
                    // below handles it.
                    model = Gson().fromJson<TransferenciaResponseModel>(json, TransferenciaResponseModel::class.java)
                } catch (ignored: Exception) {
                }
            }
            if (model == null) {
                DialogFactory.postDialog(mContexto,
                    R.mipmap.ic_aviso_amarelo,
                    mContexto.getString(R.string.info_dialog_title),
                    mContexto.getString(R.string.info_dialog_conta_invalida),
                    mContexto.getString(R.string.info_dialog_button)) { mContexto.finish() }
            }
        }
        return model
    }

    fun sharePdf(base64Str: String) {
        val activity: AppCompatActivity = this.mContexto
        try {
            // Writes into a pdf subfolder of the app storage dir. The result of mkdirs is ignored,
            // so a folder that already exists does not stop the write.
            val file = File(FileStorageUtil.storageDir(), "pdf")
            file.mkdirs()
            // Because the name is fixed, each share overwrites the previous receipt file.
            val pdfFile = File(file, "comprovante.pdf")
            // Malformed Base64 throws IllegalArgumentException, which lands in the catch below and
            // shows the toast.
            val decoded = Base64.decode(base64Str, Base64.DEFAULT)
            val fileOutputStream = FileOutputStream(pdfFile)
            fileOutputStream.use { it.write(decoded) }
            val uri =
                FileProvider.getUriForFile(activity, "br.com.altelio.contadigital.fileprovider", pdfFile)
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.type = "application/pdf"
            // Gives the chosen receiving app read access to the content URI, which it needs to
            // open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra("android.intent.extra.STREAM", uri)
            activity.startActivity(Intent.createChooser(intent, "Compartilhar PDF"))
        } catch (e: Exception) {
            Toast.makeText(activity, "Não foi possível abrir o documento", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
