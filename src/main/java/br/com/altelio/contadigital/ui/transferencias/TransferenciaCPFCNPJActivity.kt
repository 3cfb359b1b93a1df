/*
 * Collects the receiver's document number. The field's hint and mask follow the "pessoaFisica"
 * extra, where true (the default) means CPF. mMesmoBanco is decided once in onCreate from the
 * "contaSemear" extra or the transfer's type. The header arrow, the agenda icon and the continue
 * button go to TransferenciaCpfCnpjClickListener actions 0 to 2, and the keyboard action goes to
 * EditorActionHandler. SetupAction focuses the field and opens the keyboard.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.AccountHelper
import api.client.DeviceUtils
import api.client.DocumentMaskWatcher
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaCpfCnpjClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * The receiver's CPF (a person) or CNPJ (a company). A transfer between accounts of the bank
 * (TEC) goes on to the receiver's accounts, any other to the bank list.
 */
class TransferenciaCPFCNPJActivity : BaseActivity2() {

    class Binding(view: View) {
        val contentLayout: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val scrollView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val headerView: AppCompatEditText = view.findViewById(R.id.etContaCPFCNPJ)
        val nextButton: Button = view.findViewById(R.id.btContinuar)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var mTransferencia: TransferenciaResponseModel? = null
    /**
     * Nullable only in its declaration; onCreate always assigns true or false.
     */
    var mMesmoBanco: Boolean? = null

    class TransitionCallback(private val activity: TransferenciaCPFCNPJActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Focus is requested before the keyboard is shown, so the keyboard opens for this field.
     */
    class SetupAction(private val activity: TransferenciaCPFCNPJActivity) : () -> Unit {
        override fun invoke() {
            activity.binding.headerView.requestFocus()
            DeviceUtils.showKeyboard(activity, activity.binding.headerView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_cpf_cnpj, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        mTransferencia = AccountHelper(this).parseTransferencia(intent.extras)
        // Either condition makes it true. For example, with "contaSemear" absent (false) but
        // typeTransfer equal to TEC's value, it is still true; a null transfer makes the second
        // test false.
        mMesmoBanco = intent.getBooleanExtra("contaSemear", false) ||
                mTransferencia?.typeTransfer == TipoTransferenciaEnum.TEC.value
        // A missing extra counts as a person, so the CPF hint and mask are the default.
        val pessoaFisica = intent.getBooleanExtra("pessoaFisica", true)
        binding.headerView.hint = getString(
            if (pessoaFisica) R.string.transf_cpf_cnpj_hint_cpf else R.string.transf_cpf_cnpj_hint_cnpj)
        // Mask kind 2 is used in the CPF case and 3 in the CNPJ case, picked by the same flag as
        // the hint.
        binding.headerView.addTextChangedListener(DocumentMaskWatcher(binding.headerView, if (pessoaFisica) 2 else 3))

        headerBinding().imageView.setOnClickListener(TransferenciaCpfCnpjClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaCpfCnpjClickListener(this, 1))
        binding.nextButton.setOnClickListener(TransferenciaCpfCnpjClickListener(this, 2))
        binding.headerView.setOnEditorActionListener(EditorActionHandler(this, 22))
        // One listener handles this field's focus changes.
        binding.headerView.onFocusChangeListener = FocusStrokeListener(this, 13)

        // Posted to the root layout, so it runs once the view is attached.
        binding.contentLayout.post(SetupRunnable(this, 17))
    }

    /**
     * Back acts exactly like the header arrow.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
