/*
 * Fills the payment receipt screen from a received receipt. The title follows the payment state
 * and the date is formatted from the payment date. The barcode is masked according to its first
 * digit.
 */
package app.pagamentos.ui

import api.client.FormatUtils
import util.MaskUtils
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ComprovantePagamentoModel
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import java.util.Locale

/**
 * Stores the received receipt on [PagamentoComprovanteActivity] and fills its views with it.
 */
internal class ReceiptUpdateHandler(private val activity: PagamentoComprovanteActivity)
    : (ComprovantePagamentoModel?) -> Unit {

    override fun invoke(comprovante: ComprovantePagamentoModel?) {
        // A null receipt leaves the screen and activity.receipt unchanged.
        if (comprovante != null) {
            activity.receipt = comprovante

            // Matching is case-insensitive, so "Realizado" also picks the first title; any other
            // or null state falls to the third.
            when (comprovante.paymentState?.lowercase(Locale.getDefault())) {
                "realizado" -> activity.binding.title.text =
                    activity.getString(R.string.subtitulo_pagamentos_titulo)
                "cancelado pelo usuario" -> activity.binding.title.text =
                    activity.getString(R.string.pagamentos_comprovante_titulo_cancelado)
                else -> activity.binding.title.text =
                    activity.getString(R.string.pagamentos_comprovante_titulo_ag)
            }

            // If the date-time pattern yields an empty string, the date alone is tried; a null
            // datePayment leaves the date view as it was.
            activity.receipt?.datePayment?.let {
                activity.binding.date.text = FormatUtils.reformatDateTime(it, "dd/MM/yyyy 'às' HH:mm:ss")
                    .ifEmpty { FormatUtils.reformatDate(it, "dd/MM/yyyy") }
            }

            // value and beneficiaryDocument must be non-null here; the !! throws otherwise.
            activity.binding.amount.text =
                FormatUtils.formatCurrency(activity.receipt?.value!!)
            activity.binding.socialReason.text =
                activity.receipt?.socialReason
            activity.binding.document.text =
                FormatUtils.formatDocument(activity.receipt?.beneficiaryDocument!!)
            activity.binding.covenant.text =
                activity.receipt?.covenantTracking

            // A null barcode counts as not starting with '8' and takes the second mask.
            val isBoleto = activity.receipt?.barcode?.let { it[0] == '8' } ?: false

            if (isBoleto) {
                // Masks 48 digits as four groups of 11 plus a check digit, two groups per line.
                activity.binding.barcode.text = MaskUtils.applyMask(
                    "###########-# ###########-#\n" + "###########-# ###########-#",
                    "" + activity.receipt?.barcode
                )
            } else {
                // This mask holds 47 digits: 5.5 5.6 on the first line, then 5.6, 1 and 14 on the
                // second.
                activity.binding.barcode.text = MaskUtils.applyMask(
                    "#####.##### #####.######\n" + "#####.###### # ##############",
                    "" + activity.receipt?.barcode
                )
            }
        }
    }
}
