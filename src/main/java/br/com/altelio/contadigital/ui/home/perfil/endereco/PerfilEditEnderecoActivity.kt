package br.com.altelio.contadigital.ui.home.perfil.endereco

import android.os.Bundle
import android.view.View
import android.widget.EditText
import address.CepClickListener
import api.client.MaskTextWatcher
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * First step of an address change: the CEP. "TypeEnd" says which address ("Residencia" or
 * "Entrega"); the address found opens the form.
 */
class PerfilEditEnderecoActivity : BaseActivity() {

    class Binding(root: View) {
        val inputField: EditText = root.findViewById(R.id.etCEP)
    }

    lateinit var binding: Binding
    var typeEnd: String? = null

    /** The back arrow's slide-out ended: the screen closes. */
    class TransitionCallback(private val activity: PerfilEditEnderecoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_perfil_edit_endereco, null, false)
        binding = Binding(root)
        setContentView(root)
        typeEnd = intent.getStringExtra("TypeEnd")
        binding.inputField.addTextChangedListener(MaskTextWatcher("#####-###", binding.inputField, null))
        root.findViewById<View>(R.id.ivVoltar).setOnClickListener(CepClickListener(this, 0))
        root.findViewById<View>(R.id.btContinuar).setOnClickListener(CepClickListener(this, 1))
    }
}
