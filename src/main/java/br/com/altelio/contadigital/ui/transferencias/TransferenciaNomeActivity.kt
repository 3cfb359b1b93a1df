/*
 * Screen of the transfer flow where the receiver's name is typed. onCreate inflates the layout,
 * reads the transfer model and the pessoaFisica flag from the intent, picks the label and prefills
 * the name. Taps go to one TransferenciaNomeClickListener, told apart by an index, and back
 * follows the path of the header's image view. The nested callables act on the shared binding, so
 * they must run only after onCreate has set it.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.client.AccountHelper
import api.client.DeviceUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaNomeClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * The receiver's name; "pessoaFisica" tells a person from a company and is handed on.
 */
class TransferenciaNomeActivity : BaseActivity2() {

    /**
     * Looks each view up once; inputField is the same EditText as editTextname, not a second
     * field.
     */
    class Binding(view: View) {
        val editTextname: EditText = view.findViewById(R.id.etNome)
        val inputField: EditText = editTextname
        val nextButton: Button = view.findViewById(R.id.btContinuar)
        val tvLabelNome: TextView = view.findViewById(R.id.tvLabelNome)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var transferencia: TransferenciaResponseModel? = null
    var pessoaFisica = true

    class OnTransitionEnd(private val activity: TransferenciaNomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * After the card has slid in, the name field takes the focus and the keyboard opens.
     */
    class SetupAction(private val activity: TransferenciaNomeActivity) : () -> Unit {
        override fun invoke() {
            activity.binding.editTextname.requestFocus()
            DeviceUtils.showKeyboard(activity, activity.binding.editTextname)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_nome, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)
        // An intent carrying false picks transf_nome_label_empresa. An absent extra falls back to
        // true and gives the person label.
        pessoaFisica = intent.getBooleanExtra("pessoaFisica", true)
        binding.tvLabelNome.text = getString(
            if (pessoaFisica) R.string.transf_nome_label_pessoa else R.string.transf_nome_label_empresa)
        // A name already in the model is put in the field; a null model or a null name leaves the
        // field empty.
        transferencia?.favoredName?.let { binding.editTextname.setText(it) }

        // The header image, the agenda icon and the continue button share one listener class, and
        // the index tells it which view was tapped.
        headerBinding().imageView.setOnClickListener(TransferenciaNomeClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaNomeClickListener(this, 1))
        binding.nextButton.setOnClickListener(TransferenciaNomeClickListener(this, 2))
        binding.editTextname.setOnEditorActionListener(EditorActionHandler(this, 24))
        binding.editTextname.onFocusChangeListener = FocusStrokeListener(this, 14)

        // Posting holds the setup back until the view is attached and laid out, which is after
        // onCreate returns.
        view.post(SetupRunnable(this, 22))
    }

    override fun onBackPressed() {
        // Back does what a tap on the header's image view does, so both take the same path.
        headerBinding().imageView.performClick()
    }
}
