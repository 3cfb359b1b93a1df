/*
 * Asks for the receiver's agency and account. It shows the chosen bank as a code-and-name line
 * built from the transfer in the extras. The header arrow, the agenda icon and the continue button
 * go to TransferenciaContaAgenciaClickListener actions 0 to 2. The agency and account fields each
 * get an AgenciaFocusChangeListener, told apart by their second argument, and the keyboard action
 * on the account field goes to EditorActionHandler. SetupAction puts the cursor in the agency
 * field and opens the keyboard.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.AccountHelper
import api.client.DeviceUtils
import app.accesscontrol.EditorActionHandler
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.AgenciaFocusChangeListener
import app.transfer.receipt.TransferenciaContaAgenciaClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * The receiver's agency and account at the chosen bank.
 */
class TransferenciaContaAgenciaActivity : BaseActivity2() {

    class Binding(view: View) {
        val bodyLayout: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val headerView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val tvBanco: TextView = view.findViewById(R.id.tvBanco)
        val sideView: EditText = view.findViewById(R.id.etAgencia)
        val contentA: EditText = view.findViewById(R.id.etConta)
        val nextButton: Button = view.findViewById(R.id.btContinuar)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var transferencia: TransferenciaResponseModel? = null

    /**
     * Ends the screen, playing the same role as the other screens' TransitionCallback.
     */
    class BodyAction(private val activity: TransferenciaContaAgenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Focus is requested before the keyboard is shown, so typing starts in the agency field.
     */
    class SetupAction(private val activity: TransferenciaContaAgenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.binding.sideView.requestFocus()
            DeviceUtils.showKeyboard(activity, activity.binding.sideView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_conta_agencia, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)
        // The code is trimmed to three characters: code "0019" with name "Banco Y" shows "001 -
        // Banco Y", and a null transfer shows "null - null".
        binding.tvBanco.text = "${transferencia?.favoredBankCode?.take(3)} - ${transferencia?.favoredBankName}"

        headerBinding().imageView.setOnClickListener(TransferenciaContaAgenciaClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaContaAgenciaClickListener(this, 1))
        binding.nextButton.setOnClickListener(TransferenciaContaAgenciaClickListener(this, 2))
        // Both fields share one listener class; 0 marks the agency field and 1 the account field.
        binding.sideView.onFocusChangeListener = AgenciaFocusChangeListener(this, 0)
        binding.contentA.onFocusChangeListener = AgenciaFocusChangeListener(this, 1)
        // Only the account field has a keyboard-action handler.
        binding.contentA.setOnEditorActionListener(EditorActionHandler(this, 23))

        // Posted to the root layout, so it runs once the view is attached.
        binding.bodyLayout.post(SetupRunnable(this, 20))
    }

    /**
     * Back acts exactly like the header arrow.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
