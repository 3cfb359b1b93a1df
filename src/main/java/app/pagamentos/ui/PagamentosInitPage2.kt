/*
 * Fills the payment confirmation screen of a PagamentosPasso3Activity from its mBoleto and wires
 * the screen's two buttons. When invoked, it sets the header title and copies the text fields
 * straight from the boleto. It then formats the four amounts as currency and turns the pay_day
 * timestamp into day/month/year. Last, it attaches StepButtonClickListener with steps 1 and 2 to
 * the primary and secondary buttons. mBoleto must already be filled when invoke runs.
 */
package app.pagamentos.ui

import android.widget.TextView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso3Activity

import api.client.FormatUtils


import java.text.DateFormat
import java.text.DecimalFormat
import java.text.Format
import java.text.SimpleDateFormat

/**
 * Implements a no-argument function type, so callers run the whole setup just by invoking the
 * instance.
 */
class PagamentosInitPage2(private val receiver: PagamentosPasso3Activity) : () -> Unit {
    override fun invoke() {
        receiver.headerBinding().titleView.text = receiver.getString(R.string.pagamentos_title)
        val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        // pay_day must follow this pattern, or parse throws ParseException; reformatting with
        // format keeps only day, month and year.
        val format2: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvRecipient.text = receiver.mBoleto.recipient
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvExpirationDate.text = receiver.mBoleto.expiration_date
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvLinhaDigitavel.text = receiver.mBoleto.linha_digitavel
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvRecipientNameBank.text = receiver.mBoleto.recipient_name_bank
        // Gives grouping and exactly two decimals with a literal R$ prefix; with a Brazilian
        // default locale, 1234.5 prints as R$ 1.234,50.
        val format3: Format = DecimalFormat("R$ ###,###,###,##0.00")
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvTitleValue.text = format3.format(receiver.mBoleto.title_value)
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvInterestValue.text = format3.format(receiver.mBoleto.interest_value)
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvPenaltyAmount.text = format3.format(receiver.mBoleto.penalty_amount)
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvFinalValue.text = format3.format(receiver.mBoleto.final_value)
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvPaymentDescription.text = receiver.mBoleto.payment_description
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvPayDay.text =
            format.format(format2.parse(receiver.mBoleto.pay_day))
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).tvPayerDocumentNumber.text =
            FormatUtils.formatDocument(receiver.mBoleto.payer_document_number)
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).primaryButton.setOnClickListener(
            StepButtonClickListener(receiver, 1)
        )
        (receiver.binding.btVerStatus as PagamentosPasso3Layout).secondaryButton.setOnClickListener(
            StepButtonClickListener(receiver, 2)
        )
    }
}
