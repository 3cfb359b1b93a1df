/*
 * Builds the Pix payment confirmation screen. It inflates the layout, checks that each listed view
 * exists, wraps them in a binding, then decodes the payment and consult models from JSON intent
 * extras. From the consult it fills in the recipient, the amounts, the due date, the payer and any
 * extra information. Clicks and editor actions go to shared listener classes, each picked by a
 * small integer code; every listener receives this activity and reaches its public binding,
 * mPagamento and mConsulta. These fields are public so that helpers such as ConsultaUpdater can
 * replace the consult and refresh the amounts after the user picks a date.
 */
package br.com.altelio.contadigital.ui.pix.pagamento

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import api.TransferService
import api.client.CurrencyTextWatcher
import api.client.FormatUtils
import app.binding.BackgroundBinding
import app.binding.PixPagarBinding
import app.binding.StepBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity
import app.pix.pagamento.PixPagarParaQuemClickListener
import app.pix.pagamento.PixPagarParaQuemEditorActionListener
import app.pix.pagamento.PixPagarParaQuemTextUpdater
import app.pix.pagamento.DocumentDescriptionCallback
import br.com.altelio.contadigital.R
import java.util.Calendar
import java.text.SimpleDateFormat
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import com.google.gson.Gson
import util.WindowUtils
import views.ViewLookup
import java.util.Date

/**
 * All lateinit fields are set in onCreate before any listener can fire, and the listeners read
 * them through this activity.
 */
class PixPagarParaQuemActivity : BaseActivity() {

    lateinit var binding: PixPagarBinding
    /**
     * This is set only when the intent has a "pagamento" extra. It is read when the recipient has
     * a CPF, so a missing extra in that case throws UninitializedPropertyAccessException.
     */
    lateinit var mPagamento: PagamentoPixModel

    /**
     * onCreate reads this without checking it, so a missing "consulta" extra stops the screen from
     * starting. ConsultaUpdater later replaces the whole object.
     */
    lateinit var mConsulta: TalriZaCodeConsultResponseModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, so the root's layout_ attributes are dropped.
        // setContentView then sizes the root to match its parent.
        val view = layoutInflater.inflate(R.layout.activity_pix_pagar_para_quem, null)

        // Every view of the layout is required; a missing one aborts with its resource name
        fun requireChild(id: Int): View = ViewLookup.findChildView(id, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        val btContinuar = requireChild(R.id.btContinuar) as Button
        // Some views are looked up only to prove they are present, and the result is thrown away.
        // Removing one from the layout still aborts onCreate.
        requireChild(R.id.clInfoAdicional)
        val clMainCardBody = requireChild(R.id.clMainCardBody) as NestedScrollView
        // The inflated root is the container itself, and the binding gets it as both rootView and
        // container.
        val container = view as ConstraintLayout
        requireChild(R.id.clValores)
        val etDescricao = requireChild(R.id.etDescricao) as EditText
        val etValor = requireChild(R.id.etValor) as EditText
        val ivDataPagamento = requireChild(R.id.ivDataPagamento) as ImageView
        val ivEditarValor = requireChild(R.id.ivEditarValor) as ImageView
        val ivEscDescricao = requireChild(R.id.ivEscDescricao) as AppCompatImageView
        val ivMostrarSaldo = requireChild(R.id.ivMostrarSaldo) as AppCompatImageView
        val layCabecalho = requireChild(R.id.layCabecalho)
        BackgroundBinding.bind(layCabecalho)
        val layItensCabecalho = requireChild(R.id.layItensCabecalho)
        // The header binding exposes titleView and imageView, which are used below for the title
        // and for the back action.
        val cabecalho = StepBinding.bindHeader(layItensCabecalho)
        val pbLoading = requireChild(R.id.pbLoading) as ProgressBar
        val tvAbatimento = requireChild(R.id.tvAbatimento) as TextView
        requireChild(R.id.tvAbatimentoLabel)
        val tvBanco = requireChild(R.id.tvBanco) as TextView
        requireChild(R.id.tvBancoLabel)
        val tvCNPJCPF = requireChild(R.id.tvCNPJCPF) as TextView
        requireChild(R.id.tvCNPJCPFLabel)
        val tvDesconto = requireChild(R.id.tvDesconto) as TextView
        val tvDescricao = requireChild(R.id.tvDescricao) as TextView
        requireChild(R.id.tvDevedorTitulo)
        requireChild(R.id.tvHintDataPagamento)
        val tvInfo = requireChild(R.id.tvInfo) as TextView
        val tvInfo1 = requireChild(R.id.tvInfo1) as TextView
        val tvInfo2 = requireChild(R.id.tvInfo2) as TextView
        val tvInfo3 = requireChild(R.id.tvInfo3) as TextView
        val tvInfoTitulo = requireChild(R.id.tvInfoTitulo) as TextView
        val tvInformacoes = requireChild(R.id.tvInformacoes) as TextView
        val tvJuros = requireChild(R.id.tvJuros) as TextView
        requireChild(R.id.tvJurosLabel)
        requireChild(R.id.tvJurosMulta)
        requireChild(R.id.tvLabelDesconto)
        requireChild(R.id.tvLabelDescricao)
        requireChild(R.id.tvLabelSaldo)
        val tvMulta = requireChild(R.id.tvMulta) as TextView
        val tvPagamento = requireChild(R.id.tvPagamento) as TextView
        requireChild(R.id.tvPagamentoLabel)
        val tvParaQuem = requireChild(R.id.tvParaQuem) as TextView
        requireChild(R.id.tvParaQuemLabel)
        val tvSaldo = requireChild(R.id.tvSaldo) as TextView
        val tvValor = requireChild(R.id.tvValor) as TextView
        requireChild(R.id.tvValorLabel)
        val tvValorOriginal = requireChild(R.id.tvValorOriginal) as TextView
        requireChild(R.id.tvValorOriginalLabel)
        val tvVencimento = requireChild(R.id.tvVencimento) as TextView
        requireChild(R.id.tvVencimentoLabel)
        val tvtvInformacoesLabel = requireChild(R.id.tvtvInformacoesLabel) as TextView
        val vwFocusOnly = requireChild(R.id.vwFocusOnly)
        requireChild(R.id.vwLinhaCinza)

        //TRECHO AUTOMATICO DE BINDING
        binding = PixPagarBinding(
            rootView = container,
            btContinuar = btContinuar,
            clMainCardBody = clMainCardBody,
            container = container,
            etDescricao = etDescricao,
            etValor = etValor,
            ivDataPagamento = ivDataPagamento,
            ivEditarValor = ivEditarValor,
            ivEscDescricao = ivEscDescricao,
            ivMostrarSaldo = ivMostrarSaldo,
            layItensCabecalho = cabecalho,
            pbLoading = pbLoading,
            tvAbatimento = tvAbatimento,
            tvBanco = tvBanco,
            tvCNPJCPF = tvCNPJCPF,
            tvDesconto = tvDesconto,
            tvDescricao = tvDescricao,
            tvInfo = tvInfo,
            tvInfo1 = tvInfo1,
            tvInfo2 = tvInfo2,
            tvInfo3 = tvInfo3,
            tvInfoTitulo = tvInfoTitulo,
            tvInformacoes = tvInformacoes,
            tvJuros = tvJuros,
            tvMulta = tvMulta,
            tvPagamento = tvPagamento,
            tvParaQuem = tvParaQuem,
            tvSaldo = tvSaldo,
            tvValor = tvValor,
            tvValorOriginal = tvValorOriginal,
            tvVencimento = tvVencimento,
            tvtvInformacoesLabel = tvtvInformacoesLabel,
            vwFocusOnly = vwFocusOnly
        )

        // The content is set only after every lookup has passed, so a missing view fails before
        // anything is shown.
        setContentView(container)


        binding.layItensCabecalho.titleView.text = getString(R.string.pix_pagar_txt1)

        val drawable = ContextCompat.getDrawable(
            this,
            R.drawable.rounded_button_stroke_emprestimo_azul
        )

        // mutate gives this button its own copy of the drawable state, so later changes do not
        // reach other users of the same resource. drawable!! throws if the resource cannot be
        // loaded.
        val gradientDrawable = (drawable!!.mutate() as GradientDrawable)
        binding.btContinuar.background = gradientDrawable

        // Both extras are JSON strings decoded with Gson. An absent extra is skipped silently and
        // leaves its field uninitialized.
        intent.getStringExtra("pagamento")?.let { pagamentoStr ->
            mPagamento = Gson().fromJson(pagamentoStr, PagamentoPixModel::class.java)
        }

        intent.getStringExtra("consulta")?.let { consultaStr ->
            mConsulta = Gson().fromJson(consultaStr, TalriZaCodeConsultResponseModel::class.java)
        }

        // Posting makes the setup task run on a later main-thread pass, after onCreate returns.
        // The value 23 is passed through unchanged.
        binding.container.post(ActivityViewSetupTask(this, 23))

        // Each click listener gets this activity and a code that tells the controls apart. Codes 0
        // to 6 are each used exactly once below.
        binding.layItensCabecalho.imageView.setOnClickListener(
            PixPagarParaQuemClickListener(
                this,
                0
            )
        )
        binding.ivEscDescricao.setOnClickListener(PixPagarParaQuemClickListener(this, 1))
        binding.ivEditarValor.setOnClickListener(PixPagarParaQuemClickListener(this, 2))
        // The watcher is added before etValor is filled, so the setText calls that seed the value
        // also pass through it.
        binding.etValor.addTextChangedListener(CurrencyTextWatcher(binding.etValor, null))
        // Editor-action codes form their own set: 0 is for the value field and 1 for the
        // description.
        binding.etValor.setOnEditorActionListener(PixPagarParaQuemEditorActionListener(this, 0))
        binding.etDescricao.setOnEditorActionListener(PixPagarParaQuemEditorActionListener(this, 1))
        binding.ivDataPagamento.setOnClickListener(PixPagarParaQuemClickListener(this, 3))
        binding.ivMostrarSaldo.setOnClickListener(PixPagarParaQuemClickListener(this, 4))
        binding.btContinuar.setOnClickListener(PixPagarParaQuemClickListener(this, 5))
        binding.tvInfo.setOnClickListener(PixPagarParaQuemClickListener(this, 6))

        binding.tvParaQuem.text = mConsulta.nameRecipient

        // With no CPF, the formatted CNPJ is shown. With a CPF, mPagamento.hideDocument is shown
        // instead, so this branch needs the pagamento extra.
        binding.tvCNPJCPF.text = if (mConsulta.cpfRecipient == null) {
            FormatUtils.formatDocument(mConsulta.cnpjRecipient)
        } else {
            mPagamento.hideDocument
        }

        // When dueDate is null, the field keeps its layout default. Otherwise the date is
        // reformatted to dd/MM/yyyy.
        mConsulta.dueDate?.let { dueDate ->
            binding.tvVencimento.text = FormatUtils.reformatDate(dueDate, "dd/MM/yyyy")
        }

        // The date always starts as today. ConsultaUpdater later rewrites it as Hoje or Agendado,
        // depending on the chosen date.
        binding.tvPagamento.text = "Hoje (${FormatUtils.formatDate("dd/MM/yyyy", Date())})"
        binding.tvValorOriginal.text = FormatUtils.formatCurrency(mConsulta.value)
        binding.tvValor.text = FormatUtils.formatCurrency(mConsulta.finalValue)
        // The editable value is seeded with the same formatted text that tvValor shows, so both
        // start identical.
        binding.etValor.setText(binding.tvValor.text)
        binding.tvBanco.text = mConsulta.namePsp

        // When info is null or empty, both the text and its label are hidden; otherwise the text
        // is shown.
        mConsulta.info.let { info ->
            if (info.isNullOrEmpty()) {
                binding.tvInformacoes.visibility = View.GONE
                binding.tvtvInformacoesLabel.visibility = View.GONE
            } else {
                binding.tvInformacoes.text = info
            }
        }

        //SE PERMITE EDIÇÃO DO VALOR
        if (mConsulta.modalityChangeWithdrawal == 1L) {
            // Only the exact Long value 1 shows the edit-value icon; any other value, such as 0 or
            // 2, hides it.
            binding.ivEditarValor.visibility = View.VISIBLE
        } else {
            binding.ivEditarValor.visibility = View.GONE
        }

        // These four amounts are the same ones ConsultaUpdater refreshes after a date change.
        binding.tvMulta.text = FormatUtils.formatCurrency(mConsulta.fineValue)
        binding.tvJuros.text = FormatUtils.formatCurrency(mConsulta.interestAmount)
        binding.tvAbatimento.text = FormatUtils.formatCurrency(mConsulta.rebateValue)
        binding.tvDesconto.text = FormatUtils.formatCurrency(mConsulta.discountAmount)

        binding.tvInfo1.text = mConsulta.payerName

        // Without a payer CPF, the slot becomes INVISIBLE and keeps its space. Otherwise the
        // formatted document's type is detected and its description is requested.
        // DocumentDescriptionCallback handles success, and PixPagarParaQuemTextUpdater gets the
        // document for the error path.
        if (mConsulta.payerCpf == null) {
            binding.tvInfo2.visibility = View.INVISIBLE
        } else {
            binding.tvInfo2.visibility = View.VISIBLE
            val doc = FormatUtils.formatDocument(mConsulta.payerCpf)
            val docType = FormatUtils.DocumentUtils.detectDocumentType(doc)

            val transferService = TransferService(this)
            transferService.requestDocumentDescription(
                document = doc,
                documentType = docType,
                onSuccess = DocumentDescriptionCallback(this),
                onError = PixPagarParaQuemTextUpdater(this, doc)
            )
        }

        // Each entry is written as "name: value". addLine is called with "\n" only between entries
        // and never after the last one, so three entries produce two separator calls.
        mConsulta.additionalInfo.let { additionalInfo ->
            if (!additionalInfo.isNullOrEmpty()) {
                var s = ""
                for ((i, info) in additionalInfo.withIndex()) {
                    s += "${info.name}: ${info.value}"
                    if (i != additionalInfo.size - 1) {
                        s = WindowUtils.addLine(s, "\n")
                    }
                }

                binding.tvInfo3.text = s

            } else {
                // With no additional info, both the title and the body are hidden.
                binding.tvInfoTitulo.visibility = View.GONE
                binding.tvInfo3.visibility = View.GONE
            }
        }

        // A positive expiration makes the date icon INVISIBLE. The icon keeps its space but no
        // longer receives taps, so the payment date cannot be changed here.
        if (mConsulta.expirationCalendarSeconds > 0) {
            binding.ivDataPagamento.visibility = View.INVISIBLE
        }

    }

    override fun useLightStatusBar() = false

    override fun useTransparentStatusBar() = false

    /**
     * Back is routed through the header image's click listener (code 0), so the back button and
     * the header arrow share one path. super is not called, so the screen closes only if that
     * listener finishes it.
     */
    override fun onBackPressed() {
        binding.layItensCabecalho.imageView.performClick()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The date listener reaches this package's consult updater and no-op action through the screen. */
        @Suppress("FunctionName")
        fun ConsultaUpdater(activity: PixPagarParaQuemActivity, formatUtils: FormatUtils, format: SimpleDateFormat,
                            calendar: Calendar) =
            br.com.altelio.contadigital.ui.pix.pagamento.ConsultaUpdater(activity, formatUtils, format, calendar)

        /**
         * This is a getter, so each read returns the single package-level NoOpAction object.
         */
        val NoOpAction get() = br.com.altelio.contadigital.ui.pix.pagamento.NoOpAction
    }
}
