package br.com.altelio.contadigital.ui.pix.pagamento

import api.client.FormatUtils
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Applies a refreshed consult to the screen. calendar holds the chosen payment date, and format
 * decides how it is compared and shown.
 */
class ConsultaUpdater(
    private val activity: PixPagarParaQuemActivity,
    private val formatUtils: FormatUtils,
    private val format: SimpleDateFormat,
    private val calendar: Calendar
) : (TalriZaCodeConsultResponseModel) -> Unit {

    override fun invoke(consultaAtualizada: TalriZaCodeConsultResponseModel) {
        // Salvar o código de barras original antes de substituir a consulta
        val barcode = activity.mConsulta.barCode

        // Atualizar o modelo principal
        activity.mConsulta = consultaAtualizada

        // Restaurar o código de barras original
        consultaAtualizada.barCode = barcode

        // Atualizar a UI
        with(activity.binding) {
            // The amount fields are reformatted from the new consult.
            tvMulta.text = formatUtils.formatCurrency(consultaAtualizada.fineValue)
            tvJuros.text = formatUtils.formatCurrency(consultaAtualizada.interestAmount)
            tvAbatimento.text = formatUtils.formatCurrency(consultaAtualizada.rebateValue)
            tvDesconto.text = formatUtils.formatCurrency(consultaAtualizada.discountAmount)
            tvValor.text = formatUtils.formatCurrency(consultaAtualizada.finalValue)
            // Resetting etValor discards any amount the user had typed.
            etValor.setText(tvValor.text)
        }

        // Atualizar o modelo de pagamento
        activity.mPagamento.endToEnd = consultaAtualizada.endToEnd

        // Determinar o texto de pagamento
        val textoPagamento = if (format.format(Date()) == format.format(calendar.time)) {
            "Hoje (${format.format(calendar.time)})"
        } else {
            "Agendado (${format.format(calendar.time)})"
        }

        // Dates are compared as formatted strings, so only the fields in format count. The same
        // day as now shows "Hoje", anything else shows "Agendado".
        activity.binding.tvPagamento.text = textoPagamento
    }
}
