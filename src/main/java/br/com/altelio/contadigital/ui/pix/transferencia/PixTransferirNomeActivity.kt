/*
 * Asks for the receiver's name in a transfer by bank account, with the label worded for a person
 * or a company. The payment JSON and the "pessoaFisica" flag are read once in onCreate and kept in
 * fields that the listeners reach through this activity. Back is routed to the header icon's
 * listener, and setup waits on a runnable posted to the root view.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.os.Bundle
import api.client.DeviceUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.PixCampoBinding
import app.pinentry.BaseActivity2
import app.pix.listeners.PixNomeClickListener
import app.pix.listeners.SetupRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import com.google.gson.Gson

/**
 * Transfer by bank account: the receiver's name (or company name). Receives "pagamento" and
 * "pessoaFisica" and hands both on to the document step.
 */
class PixTransferirNomeActivity : BaseActivity2() {

    lateinit var binding: PixCampoBinding
    lateinit var pagamento: PagamentoPixModel
    var pessoaFisica = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout id is passed in here, so the binding does not choose the layout itself.
        binding = PixCampoBinding.inflate(layoutInflater, R.layout.activity_pix_transferir_nome)
        setContentView(binding.root)
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        // Without the extra, the receiver is taken as a natural person and the label reads that
        // way.
        pessoaFisica = intent.getBooleanExtra("pessoaFisica", true)
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)
        binding.labelText.text = getString(if (pessoaFisica) R.string.pix_transferir_nome_pf else R.string.pix_transferir_nome_pj)

        headerBinding().imageView.setOnClickListener(PixNomeClickListener(this, PixNomeClickListener.ACTION_PASSO_PRIMEIRO))
        binding.nextButton.setOnClickListener(PixNomeClickListener(this, 1))
        // The field's focus and editor actions go to shared helpers, set apart by their numeric
        // codes.
        binding.inputField.onFocusChangeListener = FocusStrokeListener(this, 11)
        binding.inputField.setOnEditorActionListener(EditorActionHandler(this, 20))

        binding.rootView.post(SetupRunnable(this, 7))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /** Ends the opening slide: the field takes the focus and the keyboard. */
    class SetupAction(private val activity: PixTransferirNomeActivity) : () -> Unit {
        override fun invoke() {
            DeviceUtils.showKeyboard(activity, activity.binding.inputField)
        }
    }

    /** Ends the closing slide. */
    class NomeAction(private val activity: PixTransferirNomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
