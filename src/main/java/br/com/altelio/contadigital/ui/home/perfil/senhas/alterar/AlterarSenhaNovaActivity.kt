/*
 * Asks for the current password of a change and keeps the type from "SenhaTipo", with access when
 * it is missing. The back arrow and continue button share one click listener type, index 0 and 1.
 * The field also gets a focus listener with code 3 and a keyboard action handler with code 7.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas.alterar

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.pinentry.BaseActivity
import app.senha.alterar.SenhaAlterarNavClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum

/**
 * The current password of the change ("SenhaTipo": 1 transaction, 2 access); the next screen asks
 * the new one twice.
 */
class AlterarSenhaNovaActivity : BaseActivity() {

    /**
     * actionButton and scrollContainer hold the main layout and card body, not buttons.
     */
    class Binding(root: View) {
        val actionButton: View = root.findViewById(R.id.clMainLayout)
        val scrollContainer: View = root.findViewById(R.id.clMainCardBody)
        /** The current password field. */
        val inputField: EditText = root.findViewById(R.id.etSenhaAtual)
        val continueButton: Button = root.findViewById(R.id.btContinuar)
    }

    lateinit var binding: Binding
    /**
     * Replaced in onCreate, and stays access if the extra is missing.
     */
    var passwordType = PasswordTypeEnum.ACCESS.value

    /** The back arrow's slide-out ended: the screen closes. */
    class LayoutListener(private val activity: AlterarSenhaNovaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_alterar_senha_nova, null, false)
        binding = Binding(root)
        setContentView(root)
        passwordType = intent.getIntExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(SenhaAlterarNavClickListener(this, 0))
        binding.continueButton.setOnClickListener(SenhaAlterarNavClickListener(this, 1))
        // Focus and keyboard action on the field go to shared handlers selected by codes 3 and 7.
        binding.inputField.onFocusChangeListener = FocusStrokeListener(this, 3)
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, 7))
    }
}
