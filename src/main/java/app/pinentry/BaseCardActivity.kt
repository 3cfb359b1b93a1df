package app.pinentry

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import api.ApiCallback
import api.ApiClient
import api.client.ApiConfig
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.ValidarCodigoPixRequest
import br.com.altelio.contadigital.service.PixKeyManagerContract
import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha

/**
 * Base of the code-entry screens (the PIX e-mail key's code): the label text the caller sends in
 * "label", the back arrow, which closes the screen, and the code's confirmation.
 */
open class BaseCardActivity : BaseActivity() {

    val labelText: String
        get() = intent.getStringExtra("label") ?: ""

    /**
     * parent null looks the views up in the whole binding. Kind 1, the PIX e-mail key's code,
     * confirms the typed code for the ownership check "validationId"; a right code goes on to the
     * password screen that registers the key ("keyType", "key").
     */
    fun bindViews(activity: AppCompatActivity, parent: ViewGroup?, binding: ViewBinding, kind: Int) {
        val root = parent ?: binding.root
        root.findViewById<View>(R.id.ivVoltar)?.setOnClickListener { activity.finish() }
        root.findViewById<View>(R.id.btContinuar)?.setOnClickListener {
            val config = ApiConfig.current
            val code = root.findViewById<EditText>(R.id.etCodigo).text.toString()
            ApiClient(config.pixKeyManagerUrl, config.accept).buildRetrofit().create(PixKeyManagerContract::class.java)
                .confirmaCodigoChavesPix(config.applicationClientId, ApiClient.refreshToken!!, config.applicationClientId,
                    ApiClient.sessionId, ApiClient.accountData?.id!!, intent.getStringExtra("validationId"),
                    ValidarCodigoPixRequest(code, intent.getIntExtra("keyType", 3)))
                .enqueue(ApiCallback({ valid: Boolean ->
                    if (valid) {
                        startActivity(Intent(intent).setClass(activity, PixChave3Senha::class.java))
                        activity.finish()
                    }
                }, activity))
        }
    }
}
