/*
 * Reads the forgotten-password process ids and the password type from the intent. The back arrow
 * and continue button go to one click listener type, index 0 and 1. Each password field gets a
 * focus listener, also index 0 and 1. The repository is built with this activity as soon as the
 * object exists, before onCreate runs.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.os.Bundle
import android.view.View
import android.widget.EditText
import api.PasswordRepository
import app.listeners2.ResetPasswordClickListener
import app.listeners2.ResetPasswordFocusListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * Last step of a forgotten password: the new one, typed twice ("user_id" and "id" name the
 * process, "SenhaTipo" the password).
 */
class EsqueciSenhaNovaSenhaActivity : BaseActivity() {

    /**
     * Each password field is bound twice from one id. emailLayout and emailInput are the same
     * new-password view, and passwordLayout and passwordInput are the same confirmation view.
     */
    class Binding(root: View) {
        val footerLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val emailLayout: View = root.findViewById(R.id.etSenhaNova)
        val emailInput: EditText = root.findViewById(R.id.etSenhaNova)
        val passwordLayout: View = root.findViewById(R.id.etSenhaConfirmar)
        val passwordInput: EditText = root.findViewById(R.id.etSenhaConfirmar)
    }

    lateinit var binding: Binding
    /**
     * Stays 0 when "SenhaTipo" is missing.
     */
    var tipoSenha = 0
    /**
     * orEmpty turns a missing extra into an empty string, so userId and forgetId are never null.
     */
    var userId: String = ""
    var forgetId: String = ""
    /**
     * Built at construction with this activity, before onCreate and before any intent data is
     * read.
     */
    val repository = PasswordRepository(this)

    /** The back arrow's slide-out ended: the screen closes. */
    class FinishAction(private val activity: EsqueciSenhaNovaSenhaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_esqueci_senha_nova_senha, null, false)
        binding = Binding(root)
        setContentView(root)
        tipoSenha = intent.getIntExtra("SenhaTipo", 0)
        userId = intent.getStringExtra("user_id").orEmpty()
        forgetId = intent.getStringExtra("id").orEmpty()
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(ResetPasswordClickListener(this, 0))
        root.findViewById<View>(R.id.btContinuar).setOnClickListener(ResetPasswordClickListener(this, 1))
        // Focus listener index 0 goes to the new-password field and index 1 to the confirmation
        // field.
        binding.emailInput.onFocusChangeListener = ResetPasswordFocusListener(this, 0)
        binding.passwordInput.onFocusChangeListener = ResetPasswordFocusListener(this, 1)
    }
}
