/*
 * Shows a review screen for a Pix payment or transfer before the user confirms it. onCreate
 * inflates the layout and builds PixConferenciaBinding from the required child views. It reads the
 * operation type and the Gson-serialized payment and consultation models from the intent extras,
 * then fills in the recipient, date, amount and description. For a transfer the due-date, bank and
 * charge rows are hidden; for a payment they are filled from the consultation model. The header
 * image, favorites link and continue button send clicks to PixConferenciaClickListener with
 * indexes 0, 1 and 2, and Back reuses the header image click.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import api.TransferService
import api.client.FormatUtils

import app.binding.PixConferenciaBinding
import app.binding.BackgroundBinding
import app.binding.StepBinding
import app.pinentry.BaseActivity
import app.pix.listeners.PixConferenciaClickListener
import app.pix.listeners.PixConferenciaDocumentLambda
import app.pix.listeners.PixConferenciaTextLambda
import app.pix.listeners.SetupRunnable

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoPixOperacao
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

class PixTransferirConferenciaActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything reads it; onBackPressed depends on it.
     */
    lateinit var binding: PixConferenciaBinding
    /**
     * Set only when the "pagamento" extra is present; without it, the first read in onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPagamento: PagamentoPixModel
    /**
     * Stays null unless the "consulta" extra is present; only the payment branch reads it.
     */
    var mConsulta: TalriZaCodeConsultResponseModel? = null
    /**
     * Operation type from the "tipo" extra, compared with TipoPixOperacao values to pick the title
     * and which rows show.
     */
    var mTipo = DEFAULT_TIPO
    var mFlag = false

    companion object {
        private const val DEFAULT_TIPO = 0
    }

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_pix_transferir_conferencia, null, false)

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> requiredView(id: Int): T {
            // The cast is erased at runtime, so a view of the wrong class fails with
            // ClassCastException where the caller uses the result, not here.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val btContinuar = requiredView<Button>(R.id.btContinuar)
        val clAviso = requiredView<ConstraintLayout>(R.id.clAviso)
        val clConteudoLayout = requiredView<ConstraintLayout>(R.id.clConteudoLayout)
        val clMainCardBody = requiredView<NestedScrollView>(R.id.clMainCardBody)
        // The inflated view is itself the root ConstraintLayout and is passed twice to the
        // binding: once as root and once as a layout field.
        val root = view as ConstraintLayout
        // Arguments are positional and must follow the binding constructor's parameter order, or
        // views end up in the wrong fields.
        binding = PixConferenciaBinding(
            root,
            btContinuar,
            clAviso,
            clConteudoLayout,
            clMainCardBody,
            root,
            requiredView<AppCompatImageView>(R.id.ivAviso),
            BackgroundBinding.bind(requiredView<View>(R.id.layCabecalho)),
            StepBinding.bindHeader(requiredView<View>(R.id.layItensCabecalho)),
            requiredView<TextView>(R.id.tvAbatimento),
            requiredView<TextView>(R.id.tvAbatimentoLabel),
            requiredView<TextView>(R.id.tvAdicionarFavoritosPix),
            requiredView<TextView>(R.id.tvBanco),
            requiredView<TextView>(R.id.tvBancoLabel),
            requiredView<TextView>(R.id.tvCNPJCPF),
            requiredView<TextView>(R.id.tvCNPJCPFLabel),
            requiredView<TextView>(R.id.tvDataPag),
            requiredView<TextView>(R.id.tvDataPagLabel),
            requiredView<TextView>(R.id.tvDesconto),
            requiredView<TextView>(R.id.tvDescricao),
            requiredView<TextView>(R.id.tvJuros),
            requiredView<TextView>(R.id.tvJurosLabel),
            requiredView<TextView>(R.id.tvLabelDesconto),
            requiredView<TextView>(R.id.tvLabelDescricao),
            requiredView<TextView>(R.id.tvMulta),
            requiredView<TextView>(R.id.tvMultaLabel),
            requiredView<TextView>(R.id.tvParaQuem),
            requiredView<TextView>(R.id.tvParaQuemLabel),
            requiredView<TextView>(R.id.tvTexto1),
            requiredView<TextView>(R.id.tvTexto2),
            requiredView<TextView>(R.id.tvValor),
            requiredView<TextView>(R.id.tvValorLabel),
            requiredView<TextView>(R.id.tvValorOriginal),
            requiredView<TextView>(R.id.tvValorOriginalLabel),
            requiredView<TextView>(R.id.tvVencimento),
            requiredView<TextView>(R.id.tvVencimentoLabel)
        )
        setContentView(root)

        mTipo = intent.getIntExtra("tipo", DEFAULT_TIPO)
        val json = intent.getStringExtra("pagamento")
        if (json != null) {
            // A null extra leaves mPagamento uninitialized and crashes at the beneficiary name
            // read below.
            mPagamento = Gson().fromJson(json, PagamentoPixModel::class.java)
        }
        val json2 = intent.getStringExtra("consulta")
        if (json2 != null) {
            mConsulta = Gson().fromJson(json2, TalriZaCodeConsultResponseModel::class.java)
        }
        // Any type other than Pagamento, including the default 0 unless it matches, gets the
        // transfer title.
        if (mTipo == TipoPixOperacao.Pagamento.value) {
            binding.layItensCabecalho.titleView.text = getString(R.string.pix_pagar_com_title)
        } else {
            binding.layItensCabecalho.titleView.text = getString(R.string.pix_transferir_com_title)
        }
        // View.post runs the setup on the UI thread after the current work, and is queued until
        // the root is attached.
        binding.root.post(SetupRunnable(this, 5))
        binding.layItensCabecalho.imageView.setOnClickListener(PixConferenciaClickListener(this, 0))
        binding.tvAdicionarFavoritosPix.setOnClickListener(PixConferenciaClickListener(this, 1))
        binding.btContinuar.setOnClickListener(PixConferenciaClickListener(this, 2))
        binding.tvParaQuem.text = mPagamento.beneficiaryName
        // The same formatted document is used to detect its type and is handed to the text
        // callback.
        val formatDocument = FormatUtils.formatDocument(mPagamento.documentBeneficiary)
        TransferService(this).requestDocumentDescription(
            formatDocument,
            FormatUtils.DocumentUtils.detectDocumentType(formatDocument),
            PixConferenciaDocumentLambda(this),
            PixConferenciaTextLambda(this, formatDocument)
        )

        // Today's date in the device's default time zone, as a dd/MM/yyyy string, so both sides
        // compare as text in the same format.
        val dataAtual = SimpleDateFormat("dd/MM/yyyy").format(Date())
        // The !! throws if paymentDate is null. A matching day shows "Hoje (…)"; any other day
        // shows "Agendado (…)".
        if (dataAtual == FormatUtils.reformatDate(mPagamento.paymentDate!!, "dd/MM/yyyy")) {
            binding.tvDataPag.text = "Hoje (" + FormatUtils.reformatDate(mPagamento.paymentDate.toString(), "dd/MM/yyyy") + ")"
        } else {
            binding.tvDataPag.text = "Agendado (" + FormatUtils.reformatDate(mPagamento.paymentDate.toString(), "dd/MM/yyyy") + ")"
        }
        binding.tvValor.text = FormatUtils.formatCurrency(mPagamento.transactionValue)

        // A transfer hides 14 views, the seven charge labels and their values; the description
        // rows are handled separately below.
        if (mTipo == TipoPixOperacao.Transferencia.value) {
            binding.tvVencimentoLabel.visibility = View.GONE
            binding.tvValorOriginalLabel.visibility = View.GONE
            binding.tvBancoLabel.visibility = View.GONE
            binding.tvMultaLabel.visibility = View.GONE
            binding.tvJurosLabel.visibility = View.GONE
            binding.tvAbatimentoLabel.visibility = View.GONE
            binding.tvLabelDesconto.visibility = View.GONE
            binding.tvVencimento.visibility = View.GONE
            binding.tvValorOriginal.visibility = View.GONE
            binding.tvBanco.visibility = View.GONE
            binding.tvMulta.visibility = View.GONE
            binding.tvJuros.visibility = View.GONE
            binding.tvAbatimento.visibility = View.GONE
            binding.tvDesconto.visibility = View.GONE
        } else {
            // A local copy allows a smart cast of the mutable property. When null, the payment
            // rows stay visible with their layout text.
            val consultaPagamento = mConsulta
            if (consultaPagamento != null) {
                // The !! throws if the consultation has no due date, even though the other fields
                // are optional.
                binding.tvVencimento.text = FormatUtils.reformatDate(consultaPagamento.dueDate!!, "dd/MM/yyyy")
                binding.tvValorOriginal.text = FormatUtils.formatCurrency(consultaPagamento.value)
                binding.tvBanco.text = consultaPagamento.namePsp
                binding.tvMulta.text = FormatUtils.formatCurrency(consultaPagamento.fineValue)
                binding.tvJuros.text = FormatUtils.formatCurrency(consultaPagamento.interestAmount)
                binding.tvAbatimento.text = FormatUtils.formatCurrency(consultaPagamento.rebateValue)
                binding.tvDesconto.text = FormatUtils.formatCurrency(consultaPagamento.discountAmount)
            }
        }

        // A null or empty free text hides both the description label and its value.
        if (mPagamento.freeField.isNullOrEmpty()) {
            binding.tvLabelDescricao.visibility = View.GONE
            binding.tvDescricao.visibility = View.GONE
        } else {
            binding.tvDescricao.text = mPagamento.freeField
        }
    }

    /**
     * Back runs the same header image click as listener index 0, and super is not called. The
     * screen closes only if that listener does it.
     */
    public override fun onBackPressed() {
        val imageView = binding.layItensCabecalho.imageView
        imageView.performClick()
    }

    protected override fun useTransparentStatusBar(): Boolean = false

    protected override fun useLightStatusBar(): Boolean = false

    /**
     * A function object that finishes the held activity, so it can be passed where a () -> Unit
     * callback is expected.
     */
    class FinishActivityAction(private val activity: PixTransferirConferenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
