/*
 * Collects the new password twice, keeping the type and the current password passed from the
 * previous step. The back arrow and continue button share one click listener type, index 0 and 1.
 * Each field gets a stroke focus listener, index 0 and 1. Only the confirmation field's keyboard
 * action goes to a shared handler, with code 8. The two nested dialog actions do nothing when
 * called, and showErrorDialog puts up a fixed warning dialog.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas.alterar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import api.client.CenterDialogRunnable
import app.accesscontrol.EditorActionHandler
import app.pinentry.BaseActivity
import app.senha.alterar.SenhaNovaConfirmClickListener
import app.senha.alterar.StrokeFocusChangeListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PasswordTypeEnum

/**
 * The new password, typed twice; it is sent with the current one ("senhaAntiga"), both encrypted
 * with the server's key, and the success screen follows.
 */
class AlterarSenhaNovaSenhaActivity : BaseActivity() {

    /**
     * Each field is bound twice from one id. emailLayout and emailInput are the new-password view,
     * and passwordLayout and passwordInput are the confirmation view.
     */
    class Binding(root: View) {
        val footerLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val emailLayout: View = root.findViewById(R.id.etSenhaNova)
        val emailInput: EditText = root.findViewById(R.id.etSenhaNova)
        val passwordLayout: View = root.findViewById(R.id.etSenhaConfirmar)
        val passwordInput: EditText = root.findViewById(R.id.etSenhaConfirmar)
        val continueButton: Button = root.findViewById(R.id.btContinuar)
    }

    lateinit var binding: Binding
    var passwordType = PasswordTypeEnum.ACCESS.value
    /**
     * Empty when "senhaAntiga" is missing, never null.
     */
    var oldPassword: String = ""

    /** The invalid-password dialog only closes. */
    object InvalidPasswordDialogAction : () -> Unit {
        override fun invoke() {}
    }

    /** The passwords-differ dialog only closes. */
    object PasswordMismatchDialogAction : () -> Unit {
        override fun invoke() {}
    }

    companion object {
        /**
         * Posts to the main looper, so it can be called from any thread. The dialog shows the
         * yellow warning icon, the fixed title, error text and button label, and passes false and
         * null as its last two arguments.
         */
        fun showErrorDialog(activity: AlterarSenhaNovaSenhaActivity) {
            Handler(Looper.getMainLooper()).post(
                CenterDialogRunnable(
                    activity,
                    R.mipmap.ic_aviso_amarelo,
                    activity.getString(R.string.info_dialog_title),
                    activity.getString(R.string.as_erro),
                    activity.getString(R.string.info_dialog_button),
                    false,
                    null
                )
            )
        }
    }

    /**
     * Closes only this screen; earlier screens of the flow stay as they are.
     */
    fun goBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_alterar_senha_nova_senha, null, false)
        binding = Binding(root)
        setContentView(root)
        passwordType = intent.getIntExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        oldPassword = intent.getStringExtra("senhaAntiga").orEmpty()
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(SenhaNovaConfirmClickListener(this, 0))
        binding.continueButton.setOnClickListener(SenhaNovaConfirmClickListener(this, 1))
        // Stroke focus index 0 is for the new password and index 1 for the confirmation.
        binding.emailInput.onFocusChangeListener = StrokeFocusChangeListener(this, 0)
        binding.passwordInput.onFocusChangeListener = StrokeFocusChangeListener(this, 1)
        // Only the confirmation field has a keyboard action handler; code 8 selects its behaviour.
        binding.passwordInput.setOnEditorActionListener(EditorActionHandler(this, 8))
    }
}
