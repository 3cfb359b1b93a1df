/*
 * Sets up the nickname editor with the current value already in the field. The back arrow and the
 * confirm button both use one click listener type, told apart by index 0 or 1. The nested
 * callbacks receive the outcome of a save. On success, the session's account data takes the new
 * nick, a toast appears and the screen closes. On error, only a toast appears and the screen stays
 * open for another try.
 */
package br.com.altelio.contadigital.ui.home.perfil.apelido

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import api.ApiClient
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.DadosContaModel
import app.perfil.PerfilEditApelidoClickListener

/**
 * Edits the nickname ("ValorAtual" holds the current one) and saves it on the account.
 */
class PerfilEditApelidoActivity : BaseActivity() {

    /**
     * Looks up the three views once from the inflated root. Each property has a non-null Kotlin
     * type, so a missing id fails here with a null error instead of later.
     */
    class Binding(root: View) {
        val containerView: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val inputField: EditText = root.findViewById(R.id.etApelido)
    }

    /**
     * Assigned in onCreate before any listener is attached. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    /** The back arrow's slide-out ended: the screen closes. */
    class ApelidoTransitionCallback(private val activity: PerfilEditApelidoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /** The nickname was saved: it replaces the one in the session, and the screen closes. */
    class ApelidoSuccessCallback(
        private val model: DadosContaModel,
        private val activity: PerfilEditApelidoActivity
    ) : (Any) -> Unit {
        /**
         * The result argument is never read; being called at all is what counts as success.
         */
        override fun invoke(result: Any) {
            // Takes the nick from the model that was sent, not from the result. When no account
            // data is loaded, the safe call skips the update and the screen still closes.
            ApiClient.accountData?.nick = model.nick
            // runOnUiThread runs the block at once on the main thread and posts it from any other
            // thread, so this callback is safe to call from either.
            activity.runOnUiThread {
                Toast.makeText(activity, activity.getString(R.string.editperfil_apelido_txt2), Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }

    class ApelidoErrorCallback(private val activity: PerfilEditApelidoActivity) : (String) -> Unit {
        /**
         * The server's message is dropped. The toast always shows the fixed error string, and
         * nothing closes the screen.
         */
        override fun invoke(message: String) {
            activity.runOnUiThread {
                Toast.makeText(activity, activity.getString(R.string.alterar_dados_erro), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then attached by setContentView. The same root feeds Binding
        // and the click setup below.
        val root = layoutInflater.inflate(R.layout.activity_perfil_edit_apelido, null, false)
        binding = Binding(root)
        setContentView(root)
        // A missing "ValorAtual" extra gives null, which leaves the field empty.
        binding.inputField.setText(intent.getStringExtra("ValorAtual"))
        // Both buttons share one listener class. The second argument, 0 here and 1 below, is what
        // tells the back arrow from the confirm button.
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(PerfilEditApelidoClickListener(this, 0))
        root.findViewById<View>(R.id.btConfirmar).setOnClickListener(PerfilEditApelidoClickListener(this, 1))
    }
}
