/*
 * Builds a payment receipt screen from two JSON intent extras and fills it in a single onCreate
 * pass. The layout is inflated by hand, each required view is looked up and checked, and the views
 * are packed into a PixComprovanteBinding that the rest of the class reads through. The decoded
 * receipt and request models sit in lateinit fields, so they must be set from the intent before
 * any of their values are read. Document descriptions are fetched through two TransferService
 * calls whose setter and fallback objects receive this activity, while leaving the screen runs
 * through confirmExit and sharing is handed to PixReceiptReport.
 */
package br.com.altelio.contadigital.ui.pix.pagar_saque_troco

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
import api.client.FormatUtils
import api.client.TransitionUtils
import app.binding.PixComprovanteBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.PixComprovanteClickListener
import app.pix.PixReceiptReport
import br.com.altelio.contadigital.model.request.PostReportRequest
import app.pix.PixComprovanteDocumentSetter
import app.pix.PixComprovanteDocumentSetter2
import app.pix.PixComprovanteFallbackSetter
import app.pix.PixComprovanteFallbackSetter2
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import br.com.altelio.contadigital.model.response.PixPagamentoResponseModel
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import com.google.gson.Gson
import java.util.Date
import kotlin.jvm.internal.Ref

class PixSaqueComprovanteActivity : BaseActivity2() {

    /**
     * Decoded from the "comprovante" extra; if that extra is missing the field stays uninitialized
     * and the first read in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var comprovante: PixPagamentoResponseModel
    /**
     * Decoded from the "pixSaqueTroco" extra and bound by the same rule as comprovante: a missing
     * extra makes the first read throw.
     */
    lateinit var pixSaqueTroco: PixSaqueTrocoModel
    lateinit var binding: PixComprovanteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root view becomes the activity content only at
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_pix_saque_comprovante, null, false)

        // Looks up a child view the layout must contain, failing with the missing view's resource name
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val shareButton = requireChild(R.id.btCompartilhar) as Button
        // Lookups whose result is discarded still make onCreate fail early, naming the view's
        // resource, if the layout lacks that view.
        requireChild(R.id.clConteudoLayout) as ConstraintLayout
        val mainCardBody = requireChild(R.id.clMainCardBody) as NestedScrollView
        val layout = view as ConstraintLayout
        val closeButton = requireChild(R.id.ivFecharTela) as ImageView
        val cpfText = requireChild(R.id.tvCpf) as TextView
        val cpfCnpjText = requireChild(R.id.tvCpfCnpj) as TextView
        val freeFieldText = requireChild(R.id.tvDescricao) as TextView
        val endToEndText = requireChild(R.id.tvIdTransacao) as TextView
        val institutionNameText = requireChild(R.id.tvInstituicao) as TextView
        val institutionText = requireChild(R.id.tvInstituicao_Origem) as TextView
        requireChild(R.id.tvLabelCpf) as TextView
        requireChild(R.id.tvLabelCpfCnpj) as TextView
        val freeFieldLabel = requireChild(R.id.tvLabelDescricao) as TextView
        requireChild(R.id.tvLabelDestino) as TextView
        requireChild(R.id.tvLabelIdTransacao) as TextView
        requireChild(R.id.tvLabelInstituicao) as TextView
        requireChild(R.id.tvLabelInstituicao_Origem) as TextView
        requireChild(R.id.tvLabelNome) as TextView
        requireChild(R.id.tvLabelOrigem) as TextView
        requireChild(R.id.tvLabelValor) as TextView
        val nameText = requireChild(R.id.tvNome) as TextView
        requireChild(R.id.tvSubtitulo_1) as TextView
        val dateText = requireChild(R.id.tvSubtitulo_2) as TextView
        val titleText = requireChild(R.id.tvTituloPix) as TextView
        val valueText = requireChild(R.id.tvValor) as TextView
        requireChild(R.id.vwLinhaCinza)

        // Built before setContentView so that every later step reaches its views through the
        // binding rather than through the local variables.
        binding = PixComprovanteBinding(
            layout, shareButton, mainCardBody, layout, closeButton, cpfText, cpfCnpjText, freeFieldText,
            endToEndText, institutionNameText, institutionText, freeFieldLabel, nameText, dateText,
            titleText, valueText
        )
        setContentView(layout)

        val pixPagarDarkMessage: String = getString(R.string.pix_pagar_saque_troco_txt8)
        binding.titleText.text = pixPagarDarkMessage

        intent.getStringExtra("comprovante")?.let { jsonCons ->
            comprovante = Gson().fromJson(jsonCons, PixPagamentoResponseModel::class.java)
        }

        intent.getStringExtra("pixSaqueTroco")?.let { json ->
            pixSaqueTroco = Gson().fromJson(json, PixSaqueTrocoModel::class.java)
        }

        // Posted to the root view's message queue, so the task runs on the main thread after
        // onCreate returns rather than inline here.
        binding.rootLayout.post(ActivityViewSetupTask(this, 26))

        binding.closeButton.setOnClickListener(PixComprovanteClickListener(this, 0))

        binding.shareButton.setOnClickListener(PixComprovanteClickListener(this, 1))

        // The date row is written only when paymentDate is non-null; otherwise it keeps whatever
        // text the layout gives it.
        pixSaqueTroco.paymentDate?.let {
            val formattedDate =  FormatUtils.formatDate("dd/MM/yyyy HH:mm:ss", Date())
            binding.dateText.text = formattedDate
        }

        // First read of comprovante, so a missing "comprovante" extra would fail here at the
        // latest.
        binding.valueText.text = FormatUtils.formatCurrency(comprovante.value)

        // isNotEmpty on a nullable string yields null when freeField is null, so both null and ""
        // reach the else branch; for example freeField = "" hides both the label and the text.
        when (pixSaqueTroco.freeField?.isNotEmpty()) {
            true -> {
                binding.freeFieldText.text = pixSaqueTroco.freeField
            }
            else -> {
                binding.freeFieldLabel.visibility = View.GONE
                binding.freeFieldText.visibility = View.GONE
            }
        }

        // Both description requests share this holder; it is set to the paying document before the second one
        val document = Ref.ObjectRef<String>()
        // The !! throws NullPointerException when the receipt carries no beneficiary document.
        document.element = FormatUtils.formatDocument(comprovante.beneficiaryDocument!!)

        val beneficiary = document.element
        // The document type is detected on the formatted string, which is the same text sent as
        // the document.
        TransferService(this).requestDocumentDescription(
            beneficiary,
            FormatUtils.DocumentUtils.detectDocumentType(beneficiary),
            PixComprovanteDocumentSetter(this),
            PixComprovanteFallbackSetter(this, document)
        )

        binding.institutionNameText.text = pixSaqueTroco.beneficiaryInstitutionName


        // Requires ApiClient.accountData to be set before this screen opens; a null value throws
        // here.
        binding.nameText.text = ApiClient.accountData!!.name

        // Overwrites the shared holder, so anything reading document.element from this point on
        // sees the paying document, not the beneficiary one.
        document.element = FormatUtils.formatDocument(comprovante.payingDocument)

        val payingDocument = document.element
        TransferService(this).requestDocumentDescription(
            payingDocument,
            FormatUtils.DocumentUtils.detectDocumentType(payingDocument),
            PixComprovanteDocumentSetter2(this),
            PixComprovanteFallbackSetter2(this, document)
        )

        binding.institutionText.text = "Financeira Modelo Ltda"

        binding.endToEndText.text = comprovante.endToEnd
    }

    fun confirmExit() {
        // The root and card view ids are handed to TransitionUtils together with the block that
        // closes the screen.
        TransitionUtils.animateConstraints(
            this,
            binding.rootLayout.id, binding.mainCardBody.id,
            {
                // When this screen is the last in its task, BrinoRoActivity is started first so
                // closing it does not leave the app.
                if (isTaskRoot) {
                    startActivity(
                        Intent(
                            this,
                            BrinoRoActivity::class.java
                        )
                    )
                }
                // Runs whether or not BrinoRoActivity was started, after that start when it
                // happens.
                finish()
            },
            false
        )
    }

    override fun onBackPressed() {
        // Back goes through the same animated exit as confirmExit instead of the default immediate
        // finish.
        confirmExit()
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    /**
     * Shares (or opens) the receipt as the server renders it.
     */
    fun shareReport(action: Int, postReportRequest: PostReportRequest) {
        // The action value is passed through unchanged, with this activity given as the report's
        // context.
        PixReceiptReport.shareReport(this, action, postReportRequest)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
