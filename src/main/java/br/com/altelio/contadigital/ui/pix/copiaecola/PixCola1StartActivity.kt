/*
 * Builds the paste screen by hand: the layout is inflated, its views are wrapped in a
 * FormScreenBinding stored in binding, and only then is the root set as content. All click
 * handling goes to outside listeners built with this activity and a numeric selector. The paste
 * icon's listener also receives the system clipboard service.
 */
package br.com.altelio.contadigital.ui.pix.copiaecola

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding.FormScreenBinding
import app.binding.StepBinding
import app.clicks2.ClickDispatcher
import app.listeners2.ActionClickListener
import br.com.altelio.contadigital.R
import talriza.callbacks.TalriZaResultActivity

/**
 * PIX copy and paste: the code is typed or pasted from the clipboard and looked up like a QR code
 * read by the camera.
 */
class PixCola1StartActivity : TalriZaResultActivity() {

    lateinit var binding: FormScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_pix_cola1_start, null, false) as ConstraintLayout
        // binding has to be assigned before the listeners below are built, because the header
        // icon's dispatcher receives it.
        binding = FormScreenBinding(root, root.findViewById<Button>(R.id.btContinuar),
            root.findViewById<NestedScrollView>(R.id.clMainCardBody), root.findViewById<ConstraintLayout>(R.id.clMainLayout),
            root.findViewById<EditText>(R.id.etCodigo), root.findViewById<ImageView>(R.id.ivColar),
            StepBinding.bindHeader(root.findViewById(R.id.layItensCabecalho)), root.findViewById<TextView>(R.id.tvTexto1), 0)
        setContentView(root)
        headerBinding().titleView.text = getString(R.string.pix_home_copiar)

        headerBinding().imageView.setOnClickListener(ClickDispatcher(this, binding, 20))
        // The cast is nullable, so if the clipboard service is missing the listener gets null
        // instead of the cast throwing.
        binding.imageView.setOnClickListener(
            ClickDispatcher(getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?, this, 19))
        binding.button.setOnClickListener(ActionClickListener(this, 19))
    }
}
