/*
 * Collects the receiver's agency and account number for a transfer by bank account. The payment
 * comes in as JSON under "pagamento" and is kept in a field that the listeners, each built around
 * this activity, can reach. The header icon, the continue button and both fields get their own
 * listener instances, set apart by the second argument. Back is sent through the header icon.
 * Setup runs from a runnable posted on the root view, so it waits for the first layout pass.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.os.Bundle
import api.client.DeviceUtils
import app.accesscontrol.EditorActionHandler
import app.binding.PixContaAgenciaBinding
import app.pinentry.BaseActivity2
import app.pix.listeners.PixContaAgenciaClickListener
import app.pix.listeners.PixContaAgenciaFocusListener
import app.pix.listeners.SetupRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import com.google.gson.Gson

/**
 * Transfer by bank account: the receiver's agency and account number.
 */
class PixTransferirContaAgenciaActivity : BaseActivity2() {

    lateinit var binding: PixContaAgenciaBinding
    lateinit var pagamento: PagamentoPixModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixContaAgenciaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gson returns null for a null string, so a missing extra still gives an empty payment
        // rather than a crash.
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)

        headerBinding().imageView.setOnClickListener(PixContaAgenciaClickListener(this, PixContaAgenciaClickListener.ACTION_PASSO_NUMERO))
        binding.continueButton.setOnClickListener(PixContaAgenciaClickListener(this, 1))
        binding.actionButton.onFocusChangeListener = PixContaAgenciaFocusListener(this, PixContaAgenciaFocusListener.ACTION_AGENCIA_EDIT)
        binding.confirmButton.onFocusChangeListener = PixContaAgenciaFocusListener(this, 1)
        // Only this field's editor action is handled; the other field gets just a focus listener.
        binding.confirmButton.setOnEditorActionListener(EditorActionHandler(this, 19))

        binding.rootView.post(SetupRunnable(this, 6))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /** Ends the opening slide: the agency field takes the focus and the keyboard. */
    class SetupAction(private val activity: PixTransferirContaAgenciaActivity) : () -> Unit {
        override fun invoke() {
            DeviceUtils.showKeyboard(activity, activity.binding.actionButton)
        }
    }

    /** Ends the closing slide. */
    class ContaAgenciaAction(private val activity: PixTransferirContaAgenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
