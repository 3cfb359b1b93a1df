/*
 * Prepares the second payment screen in one pass. It titles the header, outlines the border, fills
 * the boleto fields, normalizes pay_day into a day label, and formats the final value. It enables
 * value and date editing according to the boleto's type codes and attaches a listener to each
 * control. Everything is read from and written back to activity.mBoleto, so mBoleto must be
 * populated before this runs, and pay_day leaves in "yyyy-MM-dd HH:mm:ss" form.
 */
package app.pagamentos.ui

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import api.client.CurrencyTextWatcher
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoDataPagamentoEnum
import br.com.altelio.contadigital.enums.TipoValorPagamentoEnum
import br.com.altelio.contadigital.ui.pagamentos.PagamentosPasso2Activity
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class InitPage2Action(
    private val activity: PagamentosPasso2Activity
) : Function0<Unit> {
    override fun invoke() {
        activity.headerBinding().titleView.text = activity.getString(R.string.pagamentos_title)
        val bind = activity.binding.btVerStatus as ContentPagamentosPasso2Binding
        val vBordaMono = bind.vBorda
        // The 1dp stroke is converted with the system density, so density 2.0 gives a 2px border.
        // The cast requires vBorda's background to be a GradientDrawable.
        vBordaMono?.let {
            (it.background as GradientDrawable).setStroke(
                (1 * Resources.getSystem().displayMetrics.density).toInt(),
                ContextCompat.getColor(activity, R.color.AzulEscuro))
        }

        activity.checkPaymentDeadline()

        bind.tvLinhaDigitavel.text = activity.mBoleto.linha_digitavel
        // Convênio boletos hide the description, bank, value and due-date rows. Other boletos show
        // the bank as "code-name" and the expiration date.
        if (activity.isConvenio) {
            bind.llDescricao.visibility = View.GONE
            bind.tvBanco.visibility = View.GONE
            bind.llValor.visibility = View.GONE
            bind.llVencimento.visibility = View.GONE
        } else {
            bind.tvBanco.text = "${activity.mBoleto.recipient_bank}-${activity.mBoleto.recipient_name_bank}"
            bind.llVencimento.text = activity.mBoleto.expiration_date
        }

        val calendar = Calendar.getInstance()
        val dtf = SimpleDateFormat("dd/MM/yyyy")
        val dataSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // A pay_day shorter than 11 characters, such as the 10 characters of a "dd/MM/yyyy" value,
        // is parsed as a bare day. Anything longer is read as a full timestamp.
        var dataPagamento: Date? = if (activity.mBoleto.pay_day.toString().length < 11)
            dtf.parse(activity.mBoleto.pay_day)
        else
            dataSdf.parse(activity.mBoleto.pay_day)

        calendar.time = dataPagamento
        // A day other than today is pinned to 07:00:00. Today's date is left alone here because
        // the branch below replaces it with the current moment.
        if (dtf.format(dataPagamento) != dtf.format(Date())) {
            calendar.set(Calendar.HOUR_OF_DAY, 7)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            dataPagamento = calendar.time
        }

        // Both sides are compared as "dd/MM/yyyy" strings, so only the calendar day matters, not
        // the time.
        if (dtf.format(dataPagamento) == dtf.format(Date())) {
            calendar.time = Date()
            val sdf1 = SimpleDateFormat("HH:mm:ss")
            bind.tvData.text = "Hoje (${dtf.format(calendar.time)})"
        } else {
            val diaSemanaFormatado = SimpleDateFormat("EEEE")
            val diaSemana = diaSemanaFormatado.format(calendar.time)
            // The weekday name comes from the default locale. Its first letter is uppercased and
            // "-feira" is dropped, so "segunda-feira" becomes "Segunda".
            val diaSemanaFinal = (diaSemana.replaceFirstChar { it.titlecase() }).replace("-feira", "")
            bind.tvData.text = "$diaSemanaFinal (${dtf.format(calendar.time)})"
        }

        // Writing the long format back means a later run takes the timestamp branch above, since
        // the result has 19 characters, which is at least 11.
        activity.mBoleto.pay_day = dataSdf.format(calendar.time)

        bind.etValor.addTextChangedListener(CurrencyTextWatcher(bind.etValor, null))
        val formatted = DecimalFormat("R$ ###,###,###,##0.00")

        bind.tvValorFinal.text = formatted.format(activity.mBoleto.final_value)
        // The editable value field starts with the same formatted text as the final-value label.
        bind.etValor.setText(bind.tvValorFinal.text)

        val setaEditarValor: () -> Unit = {
            bind.tvValorFinal.isEnabled = true
            bind.ivEditarValor.visibility = View.VISIBLE
        }

        // The QUALQUER and MINMAX value types make the final value tappable and show the edit
        // icon. Any other type disables the label.
        when (activity.mBoleto.payment_value_type) {
            TipoValorPagamentoEnum.QUALQUER.value -> setaEditarValor.invoke()
            TipoValorPagamentoEnum.MINMAX.value -> setaEditarValor.invoke()
            else -> { bind.tvValorFinal.isEnabled = false }
        }

        // PAYMENT_ONLY_DAY hides the date edit button. PAYMENT_DAY_AND_DUEDATE swaps the date
        // label for the segmented choice. Other types keep the layout's defaults.
        when (activity.mBoleto.payment_date_type) {
            TipoDataPagamentoEnum.PAYMENT_ONLY_DAY.value -> {
                bind.btEditarData.visibility = View.INVISIBLE
            }
            TipoDataPagamentoEnum.PAYMENT_DAY_AND_DUEDATE.value -> {
                bind.sgTipoData.visibility = View.VISIBLE
                bind.tvData.visibility = View.INVISIBLE
                bind.btEditarData.visibility = View.INVISIBLE
            }
        }

        // Both radio buttons share the formatter and are told apart by codes 0 and 1.
        bind.rbHoje.setOnClickListener(
            BoletoValueClickListener(activity, formatted, 0)
        )
        bind.rbVencimento.setOnClickListener(
            BoletoValueClickListener(activity, formatted, 1)
        )
        // Each PagamentosPasso2ClickListener gets its own code from 1 to 7, and code 1 is attached
        // to the continue button further down.
        bind.ivOlho.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 2)
        )
        bind.btEditarData.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 3)
        )
        bind.ivEditarValor.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 4)
        )
        bind.tvValorFinal.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 5)
        )
        bind.ivEditarDescricao.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 6)
        )
        bind.ivAjuda.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 7)
        )
        bind.etValor.setOnEditorActionListener(
            EditorDoneActionListener(activity, 0)
        )
        bind.etDescricao.setOnEditorActionListener(
            EditorDoneActionListener(activity, 1)
        )
        bind.etDescricao.onFocusChangeListener = ScrollOnFocusListener(activity, 0)
        bind.etValor.onFocusChangeListener = ScrollOnFocusListener(activity, 1)
        bind.btContinuar.setOnClickListener(
            PagamentosPasso2ClickListener(activity, 1)
        )

        // Using != true treats a null flag like false, so the value stays locked unless partial
        // payment is explicitly allowed. Clearing keyListener blocks typing, and the transparent
        // background removes the field's frame.
        if (activity.mBoleto.allows_partial_payment != true) {
            bind.etValor.isEnabled = false
            bind.etValor.keyListener = null
            bind.etValor.setBackgroundResource(android.R.color.transparent)
            bind.ivEditarValor.visibility = View.INVISIBLE
        }
    }
}
