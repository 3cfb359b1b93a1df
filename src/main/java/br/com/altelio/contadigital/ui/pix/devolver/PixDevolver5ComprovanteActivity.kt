/*
 * Shows the receipt screen for a completed Pix refund. onCreate inflates the layout, parses the
 * statement entry passed as JSON in the "item" extra, and fills amounts, names, identifiers and
 * dates from it. The beneficiary document is requested from TransferService and shown either as
 * returned or masked locally on failure. The close button, the back key and the share button all
 * go through ComprovanteClickListener instances, told apart by action 0 or 1.
 */
package br.com.altelio.contadigital.ui.pix.devolver

import android.os.Bundle
import android.view.View
import api.ApiClient
import api.TransferService
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import api.client.FormatUtils
import com.google.gson.Gson
import app.pix.devolver.ComprovanteClickListener
import br.com.altelio.contadigital.databinding.ActivityPixDevolver5ComprovanteBinding
import app.pix.PixReceiptReport
import br.com.altelio.contadigital.model.request.PostReportRequest
import java.util.Date
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2

class PixDevolver5ComprovanteActivity : BaseActivity2() {
    override fun useTransparentStatusBar(): Boolean = false
    override fun useLightStatusBar(): Boolean = false
    lateinit var binding: ActivityPixDevolver5ComprovanteBinding

    /**
     * Assigned only when the "item" extra is present; without it, the first read below throws
     * UninitializedPropertyAccessException.
     */
    lateinit var extratoPixResponseModel: ExtratoPixResponseModel

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityPixDevolver5ComprovanteBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(binding.root)
        }
        binding.tvTiuloTransPix.text = getString(R.string.pix_devolver_txt13)
        val json = intent.getStringExtra("item")
        if (json != null) {
            extratoPixResponseModel = Gson().fromJson(json, ExtratoPixResponseModel::class.java)
        }

        // Only typeStatement 0 replaces the subtitle; any other value keeps the text from the
        // layout.
        if (extratoPixResponseModel.typeStatement == DEFAULT_STATE) {
            binding.tvSubtitulo1.text = getString(R.string.pix_transferir_comprovante_subtitulo_2)
        }
        // Shows the device's current time when the screen opens, not the movement date of the
        // entry.
        binding.tvSituacao.text = FormatUtils.formatDate("dd/MM/yyyy HH:mm:ss", Date())
        binding.tvValor.text = FormatUtils.formatCurrency(extratoPixResponseModel.value.toDouble())

        val descricao = extratoPixResponseModel.freeField
        // Label and value are hidden together, so a null or empty freeField leaves no orphan
        // label.
        if (descricao.isNullOrEmpty()) {
            binding.tvLabelDescricao.visibility = View.GONE
            binding.tvDescricao.visibility = View.GONE
        } else {
            binding.tvDescricao.text = descricao
        }
        //Usuário para quem está enviandoo PIX
        binding.tvParaQuem.text = extratoPixResponseModel.name

        //Usuário que está enviando o PIX
        binding.tvDeQuem.text = ApiClient.accountData!!.name

        //Informações da transação
        binding.tvRestante.text = FormatUtils.formatCurrency((extratoPixResponseModel.returnAmount - extratoPixResponseModel.value).toDouble())
        // tvId gets endToEnd, while tvIdRecebimento below gets originalEndToEnd, so the two ids
        // come from different fields.
        binding.tvId.text = extratoPixResponseModel.endToEnd
        binding.tvValorOriginal.text = FormatUtils.formatCurrency(extratoPixResponseModel.originalValue.toDouble())

        //Informações Recebimento
        binding.tvDataHora.text = "${FormatUtils.reformatDate(extratoPixResponseModel.movementDate!!, "dd/MM/yyyy")} às ${FormatUtils.reformatDate(extratoPixResponseModel.movementDate!!, "HH:mm:ss")}"
        // The same formatted document feeds both the lookup and the local masking fallback, so
        // both paths show the same number format.
        val documentFormatted = FormatUtils.formatDocument(extratoPixResponseModel.beneficiaryDocument)
        val transferService = TransferService(this)
        transferService.requestDocumentDescription(
            documentFormatted,
            extratoPixResponseModel.documentType,
            {
                // The !! throws if the response or its hideDocument is null.
                binding.tvCPFRecebimento.text = it?.hideDocument!!
            },
            {
                // Failure path: the document is masked on the device instead of using the server
                // text.
                binding.tvCPFRecebimento.text = FormatUtils.DocumentUtils.maskDocument(documentFormatted)
            }
        )
        binding.tvInstituicaoRecebimento.text = getString(R.string.nome_banco)
        binding.tvIdRecebimento.text = extratoPixResponseModel.originalEndToEnd

        // Posting to clMainCardBody delays ActivityViewSetupTask until that view's queue runs,
        // after the current layout work.
        binding.clMainCardBody.post(ActivityViewSetupTask(this@PixDevolver5ComprovanteActivity, 17))

        //botão de fechar tela
        binding.ivFecharTela.setOnClickListener(
            ComprovanteClickListener(
                this@PixDevolver5ComprovanteActivity,
                0
            )
        )

        //botão de compartilhar
        binding.btCompartilhar.setOnClickListener(
            ComprovanteClickListener(
                this@PixDevolver5ComprovanteActivity,
                1
            )
        )
    }

    /**
     * Back goes through the close button, so both exits share one handler.
     */
    override fun onBackPressed() {
        // Back does not call super, so leaving the screen depends entirely on the close listener.
        binding.ivFecharTela.performClick()
    }

    /**
     * Shares (or opens) the receipt the server renders for this refund.
     */
    fun shareReport(action: Int, postReportRequest: PostReportRequest) {
        // Passes this activity, the action and the request through unchanged to PixReceiptReport.
        PixReceiptReport.shareReport(this, action, postReportRequest)
    }

}
