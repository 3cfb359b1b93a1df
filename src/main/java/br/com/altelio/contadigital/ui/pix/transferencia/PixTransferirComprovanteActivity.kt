/*
 * Shows the receipt for a Pix transfer, built from two JSON intent extras that Gson parses into
 * the lateinit fields comprovante and pagamento. onCreate inflates the layout, looks up each view
 * by id, wraps them in a binding and fills the text fields from those two models. The two CPF/CNPJ
 * fields are filled later, by asynchronous TransferService callbacks. Back presses run
 * returnToHome, and the two clickable views hand their taps to PixReceiptShareListener with modes
 * 0 and 1.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import api.ApiClient
import api.TransferService

import app.binding.PixTransferirComprovanteBinding

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.request.PostReportRequest
import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

import com.google.gson.Gson

import java.util.Date

import app.pinentry.BaseActivity2

import api.client.FormatUtils
import api.client.TransitionUtils

import app.pix.PixReceiptReport
import app.pix.listeners.PixReceiptShareListener
import app.pix.listeners.SetupRunnable


class PixTransferirComprovanteActivity : BaseActivity2() {

    /**
     * Set in onCreate before any other member reads it, so returnToHome and the listeners rely on
     * onCreate having run.
     */
    lateinit var binding: PixTransferirComprovanteBinding

    /**
     * Assigned only when the "comprovante" extra is present; without it, the first read in
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var comprovante: PixPagamentoResponseModel

    lateinit var pagamento: PagamentoPixModel

    /**
     * Passes the root and content layout ids to TransitionUtils.animateConstraints with a closing
     * block. When this screen is the task root, the block starts BrinoRoActivity before finishing,
     * so closing the receipt does not leave the task without a screen.
     */
    fun returnToHome() {
        TransitionUtils.animateConstraints(this, binding.root.id, binding.clConteudoLayout.id, {
            if (isTaskRoot) {
                startActivity(Intent(this, BrinoRoActivity::class.java))
            }
            finish()
        }, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, so the view only becomes visible through
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_pix_transferir_comprovante, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireView(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btCompartilhar = requireView(R.id.btCompartilhar) as Button
        val clConteudoLayout = requireView(R.id.clConteudoLayout) as ConstraintLayout
        val clMainCardBody = requireView(R.id.clMainCardBody) as NestedScrollView
        // The inflated view itself is the root, and it is passed to the binding twice: as its root
        // and as a second field.
        val root = view as ConstraintLayout
        val ivFecharTelaCompPix = requireView(R.id.ivFecharTelaCompPix) as ImageView
        val tvAgencia = requireView(R.id.tvAgencia) as TextView
        val tvAgendadoPara = requireView(R.id.tvAgendadoPara) as TextView
        val tvBeneficiario = requireView(R.id.tvBeneficiario) as TextView
        val tvConta = requireView(R.id.tvConta) as TextView
        val tvCpf = requireView(R.id.tvCpf) as TextView
        val tvCpfCnpj = requireView(R.id.tvCpfCnpj) as TextView
        val tvDescricao = requireView(R.id.tvDescricao) as TextView
        val tvIdTransacao = requireView(R.id.tvIdTransacao) as TextView
        val tvInstituicao = requireView(R.id.tvInstituicao) as TextView
        val tvInstituicaoOrigem = requireView(R.id.tvInstituicao_Origem) as TextView
        val tvLabelAgencia = requireView(R.id.tvLabelAgencia) as TextView
        val tvLabelAgendadoPara = requireView(R.id.tvLabelAgendadoPara) as TextView
        val tvLabelBeneficiario = requireView(R.id.tvLabelBeneficiario) as TextView
        val tvLabelConta = requireView(R.id.tvLabelConta) as TextView
        val tvLabelCpf = requireView(R.id.tvLabelCpf) as TextView
        val tvLabelCpfCnpj = requireView(R.id.tvLabelCpfCnpj) as TextView
        val tvLabelDescricao = requireView(R.id.tvLabelDescricao) as TextView
        val tvLabelDestino = requireView(R.id.tvLabelDestino) as TextView
        val tvLabelIdTransacao = requireView(R.id.tvLabelIdTransacao) as TextView
        val tvLabelInstituicao = requireView(R.id.tvLabelInstituicao) as TextView
        val tvLabelInstituicaoOrigem = requireView(R.id.tvLabelInstituicao_Origem) as TextView
        val tvLabelNome = requireView(R.id.tvLabelNome) as TextView
        val tvLabelOrigem = requireView(R.id.tvLabelOrigem) as TextView
        val tvLabelValor = requireView(R.id.tvLabelValor) as TextView
        val tvNome = requireView(R.id.tvNome) as TextView
        val tvSubtitulo1 = requireView(R.id.tvSubtitulo_1) as TextView
        val tvSubtitulo2 = requireView(R.id.tvSubtitulo_2) as TextView
        val tvTiuloTransPix = requireView(R.id.tvTiuloTransPix) as TextView
        val tvValor = requireView(R.id.tvValor) as TextView
        val vwLinhaCinza1 = requireView(R.id.vwLinhaCinza_1)

        // The arguments are positional, so their order must match the constructor of
        // PixTransferirComprovanteBinding exactly.
        binding = PixTransferirComprovanteBinding(
            root, btCompartilhar, clConteudoLayout, clMainCardBody,
            root, ivFecharTelaCompPix, tvAgencia, tvAgendadoPara, tvBeneficiario,
            tvConta, tvCpf, tvCpfCnpj, tvDescricao, tvIdTransacao,
            tvInstituicao, tvInstituicaoOrigem, tvLabelAgencia, tvLabelAgendadoPara, tvLabelBeneficiario,
            tvLabelConta, tvLabelCpf, tvLabelCpfCnpj, tvLabelDescricao, tvLabelDestino,
            tvLabelIdTransacao, tvLabelInstituicao, tvLabelInstituicaoOrigem, tvLabelNome, tvLabelOrigem,
            tvLabelValor, tvNome, tvSubtitulo1, tvSubtitulo2, tvTiuloTransPix,
            tvValor, vwLinhaCinza1
        )
        setContentView(root)
        // Posting queues the runnable on the main thread, so it runs after onCreate returns and
        // after the fields below are filled.
        binding.root.post(SetupRunnable(this, 4))

        val jsonConsulta = intent.getStringExtra("comprovante")
        if (jsonConsulta != null) {
            comprovante = Gson().fromJson(jsonConsulta, PixPagamentoResponseModel::class.java)
        }
        val jsonPagamento = intent.getStringExtra("pagamento")
        if (jsonPagamento != null) {
            pagamento = Gson().fromJson(jsonPagamento, PagamentoPixModel::class.java)
        }

        // The subtitle shows the current date and time in the form "dd/MM/yyyy às HH:mm:ss", not
        // the payment date. It is set only when a payment date exists; otherwise the layout's text
        // is left as it is.
        if (pagamento.paymentDate != null) {
            binding.tvSubtitulo1.text = FormatUtils.formatDate("dd/MM/yyyy", Date()) +
                " às " + FormatUtils.formatDate("HH:mm:ss", Date())
        }
        // The scheduled-for row is shown only when both conditions hold: typeStatement is 0 and
        // paymentDate is non-null. In every other case the row keeps the visibility set in the
        // layout.
        if (comprovante.typeStatement == 0) {
            if (pagamento.paymentDate != null) {
                binding.tvSubtitulo2.text = getString(R.string.pix_transferir_comprovante_subtitulo_2)
                binding.tvLabelAgendadoPara.visibility = View.VISIBLE
                binding.tvAgendadoPara.visibility = View.VISIBLE
                binding.tvAgendadoPara.text =
                    FormatUtils.formatDateString(pagamento.paymentDate.toString(), "dd/MM/yyyy")
            }
        }

        binding.tvValor.text = FormatUtils.formatCurrency(pagamento.transactionValue)
        // A null or empty free text hides both the label and the value, instead of showing an
        // empty description row.
        if (pagamento.freeField.isNullOrEmpty()) {
            binding.tvLabelDescricao.visibility = View.GONE
            binding.tvDescricao.visibility = View.GONE
        } else {
            binding.tvDescricao.text = pagamento.freeField
        }
        binding.tvBeneficiario.text = pagamento.beneficiaryName

        // The fallbacks read the document when they run, so each request keeps its own variable
        val document = FormatUtils.formatDocument(comprovante.beneficiaryDocument!!)
        // Each outcome ends in a masked value. A null model falls back to maskDocument, and so
        // does the failure callback, so tvCpfCnpj never shows the unmasked document.
        TransferService(this).requestDocumentDescription(document, FormatUtils.detectDocumentType(document), { model: DocumentDescriptionResponseModel? ->
            binding.tvCpfCnpj.text = model?.hideDocument ?: FormatUtils.maskDocument(document)
        }, {
            binding.tvCpfCnpj.text = FormatUtils.maskDocument(document)
        })

        binding.tvInstituicao.text = pagamento.beneficiaryInstitutionName
        // Requires ApiClient.accountData to be set before this screen opens; if it is null, the
        // `!!` throws.
        binding.tvNome.text = ApiClient.accountData!!.name

        val payingDocument = FormatUtils.formatDocument(comprovante.payingDocument)
        // Uses the same pattern as the beneficiary request: hideDocument when the model provides
        // it, otherwise the masked paying document.
        TransferService(this).requestDocumentDescription(payingDocument, FormatUtils.detectDocumentType(payingDocument), { model: DocumentDescriptionResponseModel? ->
            binding.tvCpf.text = model?.hideDocument ?: FormatUtils.maskDocument(payingDocument)
        }, {
            binding.tvCpf.text = FormatUtils.maskDocument(payingDocument)
        })

        binding.tvInstituicaoOrigem.text = getString(R.string.pix_comprovante_tipo_conta)
        binding.tvIdTransacao.text = comprovante.endToEnd

        // Agency and account are shown only when an agency code exists and no Pix key was used.
        // For example, a transfer by key hides all four views even when an agency code is present.
        if (pagamento.beneficiaryAgencyCode != null && pagamento.key == null) {
            binding.tvAgencia.text = pagamento.beneficiaryAgencyCode
            binding.tvConta.text = pagamento.beneficiaryAccountNumber
        } else {
            binding.tvLabelAgencia.visibility = View.GONE
            binding.tvAgencia.visibility = View.GONE
            binding.tvLabelConta.visibility = View.GONE
            binding.tvConta.visibility = View.GONE
        }

        // Both views share one listener class; the integer selects the mode, 0 for the close icon
        // and 1 for the share button.
        binding.ivFecharTelaCompPix.setOnClickListener(PixReceiptShareListener(this, 0))
        binding.btCompartilhar.setOnClickListener(PixReceiptShareListener(this, 1))
    }

    /**
     * Replaces the default back handling, so back takes the same animated path as returnToHome and
     * may open BrinoRoActivity.
     */
    override fun onBackPressed() {
        returnToHome()
    }

    /**
     * The receipt keeps the default status bar.
     */
    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * Returns false, so the base activity does not use a light status bar for this screen.
     */
    override fun useLightStatusBar(): Boolean {
        return false
    }

    /** The close icon's listener name for returnToHome. */
    fun shareReceipt() = returnToHome()

    /**
     * Shares (or opens) the receipt as the server renders it.
     */
    fun shareReport(action: Int, postReportRequest: PostReportRequest) {
        // Passes the action code and request to PixReceiptReport unchanged, with this activity as
        // the context.
        PixReceiptReport.shareReport(this, action, postReportRequest)
    }
}
