/*
 * Shows the e-mail field filled with the current value. Both buttons go to one click listener
 * type: index 0 for the back arrow, 1 for confirm. Binding is assigned in onCreate before either
 * listener is attached, so the listener can rely on it.
 */
package br.com.altelio.contadigital.ui.home.perfil.email

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import emailsettings.EmailEditClickListener

/**
 * Takes the new e-mail ("ValorAtual" holds the current one); the password screen after it saves
 * the change.
 */
class PerfilEditEmailActivity : BaseActivity() {

    /**
     * Holds the layout's views, looked up once from the inflated root. Only inputField is an
     * EditText; the other two are plain containers.
     */
    class Binding(root: View) {
        val innerLayout: View = root.findViewById(R.id.clMainLayout)
        val scrollView: View = root.findViewById(R.id.clMainCardBody)
        val inputField: EditText = root.findViewById(R.id.etEmail)
    }

    lateinit var binding: Binding

    /** The back arrow's slide-out ended: the screen closes. */
    class FinishAction(private val activity: PerfilEditEmailActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_perfil_edit_email, null, false)
        binding = Binding(root)
        setContentView(root)
        // A missing "ValorAtual" extra gives null and leaves the field empty.
        binding.inputField.setText(intent.getStringExtra("ValorAtual"))
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(EmailEditClickListener(this, 0))
        root.findViewById<View>(R.id.btConfirmar).setOnClickListener(EmailEditClickListener(this, 1))
    }
}
