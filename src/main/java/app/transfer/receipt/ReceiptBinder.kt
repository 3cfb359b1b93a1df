/*
 * Fills the transfer receipt screen's views from one receipt model. It first stores the model on
 * the activity, then reads every value back through activity.comprovante, so the activity keeps
 * the receipt being shown. The favored document goes to TransferService with
 * DocumentDescriptionHandler and FormattedTextSetter, so tvCpfCnpj is set by whichever of those
 * callbacks the service calls, not here.
 */
package app.transfer.receipt

import api.TransferService
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.model.response.ComprovanteTransferenciaModel
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import android.view.View
import api.client.FormatUtils
import java.util.Date
import java.util.Locale

class ReceiptBinder(private val activity: TransferenciaComprovanteActivity) :
    (ComprovanteTransferenciaModel) -> Unit {
    override fun invoke(receipt: ComprovanteTransferenciaModel) {
        activity.comprovante = receipt

        // The state is lowercased with the default locale before matching; a null state or any
        // other value leaves tvSubtitulo1 unchanged.
        when (activity.comprovante?.paymentState?.lowercase(Locale.getDefault())) {
            "agendado" -> {
                // Exact string equality with today's date in this midnight pattern, so a
                // datePayment carrying any other time never matches and gets the generic scheduled
                // title.
                if (activity.comprovante?.datePayment == FormatUtils.formatDate(
                        "yyyy-MM-dd'T00:00:00'",
                        Date()
                    )
                ) {
                    activity.binding.tvSubtitulo1.text = activity.getString(R.string.transf_comprovante_title_2)
                } else {
                    activity.binding.tvSubtitulo1.text = activity.getString(R.string.titulo_comp_agendada)
                }
            }
            "não realizado" -> {
                activity.binding.tvSubtitulo1.text = activity.getString(R.string.titulo_comp_tranferir_cancelado)
            }
            "realizado" -> {
                activity.binding.tvSubtitulo1.text = activity.getString(R.string.titulo_comp_tranferir)
            }
        }
        activity.comprovante?.datePayment?.let {
            // Tries the date-time pattern first and falls back to the date-only pattern when
            // reformatDateTime returns an empty string.
            activity.binding.tvSubtitulo2.text = FormatUtils.reformatDateTime(it, "dd/MM/yyyy 'às' HH:mm:ss")
                .ifEmpty { FormatUtils.reformatDate(it, "dd/MM/yyyy") }
        }
        // value must be non-null here; a null value throws NullPointerException.
        activity.binding.tvValor.text = FormatUtils.formatCurrency(activity.comprovante?.value!!)

        val mensagem = receipt.observationCustomer
        // A null or empty observation hides both the label and the text; otherwise only the text
        // is set.
        if (mensagem.isNullOrEmpty()) {
            activity.binding.tvLabelDescricao.visibility = View.GONE
            activity.binding.tvDescricao.visibility = View.GONE
        } else {
            activity.binding.tvDescricao.text = mensagem
        }

        activity.binding.tvParaQuem.text = activity.comprovante?.favoredName
        // favoredDocument must be non-null; the formatted string feeds both the service lookup and
        // the masked fallback.
        val faroredDocument = FormatUtils.formatDocument(activity.comprovante?.favoredDocument!!)

        TransferService(activity).requestDocumentDescription(
            faroredDocument,
            FormatUtils.DocumentUtils.detectDocumentType(faroredDocument),
            DocumentDescriptionHandler(activity),
            FormattedTextSetter(activity, faroredDocument)
        )

        if (activity.comprovante?.favoredBankName.isNullOrEmpty()) {
            activity.binding.tvBanco.text = activity.getString(br.com.altelio.contadigital.R.string.app_name)
        } else {
            activity.binding.tvBanco.text = activity.comprovante?.favoredBankName
        }
        activity.binding.tvConta.text = "${activity.comprovante?.favoredAgency} ${activity.comprovante?.favoredAccount}"

        // Any account type other than the CORRENTE value, including null, shows as savings.
        val str = if (activity.comprovante?.favoredAccountType == TipoContaEnum.CORRENTE.value)
            "Conta Corrente"
        else
            "Conta Poupança"
        activity.binding.tvTipoConta1.text = str

        // Only the "realizado" state hides the scheduled-date row; any other state fills it with
        // datePayment as dd/MM/yyyy.
        if (activity.comprovante?.paymentState?.lowercase(Locale.getDefault()) == "realizado") {
            activity.binding.tvLabelAgendado.visibility = View.INVISIBLE
            activity.binding.tvAgendado.visibility = View.INVISIBLE
        } else {
            activity.binding.tvAgendado.text = FormatUtils.reformatDate(
                activity.comprovante?.datePayment.toString(),
                "dd/MM/yyyy"
            )
        }
        activity.binding.tvDeQuem.text = activity.comprovante?.name

        activity.binding.tvAgenciaConta.text = "${activity.comprovante?.agency} ${activity.comprovante?.account}"

        val str2 = if (activity.comprovante?.favoredAccountType == TipoContaEnum.CORRENTE.value)
            "Conta Corrente"
        else
            "Conta Poupança"
        activity.binding.tvTipoConta2.text = str2

        val nsu = activity.comprovante?.nsu
        // padStart(8) left-pads with spaces, so "1234" becomes four spaces then "1234"; longer
        // values stay unchanged and a null nsu sets null text.
        activity.binding.tvIdTransacao.text = nsu?.let { it.padStart(8) }
    }
}
