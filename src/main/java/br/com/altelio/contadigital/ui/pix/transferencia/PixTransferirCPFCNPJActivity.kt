/*
 * Asks for the receiver's document on a bank-account transfer. onCreate decodes the payment from
 * the JSON extra, or uses an empty one, and reads pessoaFisica, which picks both the label and the
 * mask option. The header and next clicks go to PixCpfCnpjClickListener with selectors 0 and 1,
 * and the field also gets focus and editor-action handlers. A SetupRunnable is posted to run after
 * onCreate; SetupAction shows the keyboard and AnimationCallback finishes the screen.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.os.Bundle
import api.client.DeviceUtils
import api.client.DocumentMaskWatcher
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.PixCampoBinding
import app.pinentry.BaseActivity2
import app.pix.listeners.PixCpfCnpjClickListener
import app.pix.listeners.SetupRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import com.google.gson.Gson

/**
 * Transfer by bank account: the receiver's CPF (natural person) or CNPJ (company), masked as typed.
 */
class PixTransferirCPFCNPJActivity : BaseActivity2() {

    lateinit var binding: PixCampoBinding
    lateinit var pagamento: PagamentoPixModel
    /**
     * The value set here only lasts until onCreate replaces it with the intent extra.
     */
    var pessoaFisica = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixCampoBinding.inflate(layoutInflater, R.layout.activity_pix_transferir_cpf_cnpj)
        setContentView(binding.root)
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        // Defaults to true, so without the extra the screen asks for a CPF and masks it as one.
        pessoaFisica = intent.getBooleanExtra("pessoaFisica", true)
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)
        // The label and the mask option in the next line both depend on the same flag, so they
        // always agree.
        binding.labelText.text = getString(if (pessoaFisica) R.string.pix_transferir_cpf else R.string.pix_transferir_cnpj)
        // opcao 2 masks a CPF, 3 a CNPJ.
        binding.inputField.addTextChangedListener(DocumentMaskWatcher(binding.inputField, if (pessoaFisica) 2 else 3))

        headerBinding().imageView.setOnClickListener(PixCpfCnpjClickListener(this, 0))
        binding.nextButton.setOnClickListener(PixCpfCnpjClickListener(this, 1))
        binding.inputField.onFocusChangeListener = FocusStrokeListener(this, 9)
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, 18))

        // This screen posts SetupRunnable with selector 0 instead of the ActivityViewSetupTask
        // used elsewhere; it runs after onCreate returns.
        binding.rootView.post(SetupRunnable(this, 0))
    }

    override fun onBackPressed() {
        // Back replays the header click, so it goes through the same selector-0 listener as the
        // header icon.
        headerBinding().imageView.performClick()
    }

    /** Ends the opening slide: the field takes the focus and the keyboard. */
    class SetupAction(private val activity: PixTransferirCPFCNPJActivity) : () -> Unit {
        override fun invoke() {
            DeviceUtils.showKeyboard(activity, activity.binding.inputField)
        }
    }

    /** Ends the closing slide. */
    class AnimationCallback(private val activity: PixTransferirCPFCNPJActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
