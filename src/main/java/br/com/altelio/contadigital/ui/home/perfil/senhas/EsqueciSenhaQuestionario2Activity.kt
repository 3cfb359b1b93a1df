/*
 * Restores the forgotten-password process from JSON and shows the second question's text in the
 * title. The back arrow and continue button share one click listener type, index 0 and 1. The
 * answer field's keyboard action goes to a shared handler with code 6. senhaTipo and esqueciSenha
 * are kept as fields after onCreate.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import api.PasswordRepository
import app.accesscontrol.EditorActionHandler
import app.dialog.DialogHelper
import app.listeners2.SecurityQuestionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EsqueciSenhaResponseModel
import com.google.gson.Gson

/**
 * Second security question of a forgotten password ("esqueciSenha" holds the process, as JSON;
 * "SenhaTipo" the password). A right answer goes on to the SMS code.
 */
class EsqueciSenhaQuestionario2Activity : BaseActivity() {

    /**
     * statusText is the title that carries the question, and inputField is the answer.
     */
    class Binding(root: View) {
        val contentLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val statusText: TextView = root.findViewById(R.id.tvTitle2)
        val inputField: EditText = root.findViewById(R.id.etRespostaQuest2)
        val nextButton: Button = root.findViewById(R.id.btContinuar)
    }

    lateinit var binding: Binding
    var senhaTipo = 0
    /**
     * Starts as a model built with null, so the field is never null, even before onCreate.
     */
    var esqueciSenha = EsqueciSenhaResponseModel(null)
    val passwordRepository = PasswordRepository(this)

    /** The back arrow's slide-out ended: the screen closes. */
    class ContinueAction(private val activity: EsqueciSenhaQuestionario2Activity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_esqueci_senha_questionario_2, null, false)
        binding = Binding(root)
        setContentView(root)
        senhaTipo = intent.getIntExtra("SenhaTipo", 0)
        // Gson's fromJson returns null for a null string, and the elvis then keeps a model with
        // null questions. A malformed JSON string throws instead of falling back.
        esqueciSenha = Gson().fromJson(intent.getStringExtra("esqueciSenha"), EsqueciSenhaResponseModel::class.java)
            ?: EsqueciSenhaResponseModel(null)
        // getOrNull(1) picks the second question. With no list or fewer than two questions, null
        // is passed to formatHtml as the argument.
        binding.statusText.text = DialogHelper.formatHtml(
            this,
            R.string.esqueci_senha_quest1_home_title2,
            esqueciSenha.questions?.getOrNull(1)?.description
        )
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(SecurityQuestionClickListener(this, 0))
        binding.nextButton.setOnClickListener(SecurityQuestionClickListener(this, 1))
        // The answer field's keyboard action goes to the shared EditorActionHandler, selected by
        // code 6.
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, 6))
    }
}
