package app.home

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BoletoModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The buttons of the bill-payment pager's pages: the same actions as PaymentClickListener (0 back,
 * 1 calendar, 2 barcode reader, other values go on after the pay-date check).
 */
typealias PagamentosClickListener = PaymentClickListener

/**
 * Enables the intro page's Avançar once the typed code has its full length (48 digits for a
 * utility bill, whose code starts with 8, 47 otherwise) and records whether it is a utility bill.
 */
class BoletoInputWatcher(
    private val adapter: PagamentosAdapter,
    private val btAvancar: Button?,
    private val edCodigo: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val code = edCodigo.text.toString().replace(" ", "").replace(".", "").replace("\n", "").replace("-", "")
        adapter.isConvenio = code.startsWith("8")
        btAvancar?.isEnabled = code.length == (if (adapter.isConvenio) 48 else 47)
    }
}

/**
 * The boleto found for the typed code: it becomes the pager's boleto and the data page opens.
 */
class BoletoDueDateUpdater(private val adapter: PagamentosAdapter, private val layout: ViewGroup) : (BoletoModel) -> Unit {
    override fun invoke(boleto: BoletoModel) {
        PagamentosAdapter.setLoadingState(layout, false)
        adapter.boleto = boleto
        adapter.checkBoleto()
    }
}

/** A failed lookup only ends the loading state. */
class HideLayoutAction(private val adapter: PagamentosAdapter, private val layout: ViewGroup) : () -> Unit {
    override fun invoke() {
        PagamentosAdapter.setLoadingState(layout, false)
    }
}

/**
 * The payment data saved on the server (PATCH): the typed value and description go into the
 * pager's boleto and the check page opens.
 */
class BoletoFieldsUpdater(
    private val adapter: PagamentosAdapter,
    private val boleto: BoletoModel,
    private val itemView: ViewGroup
) : (BoletoModel) -> Unit {
    override fun invoke(result: BoletoModel) {
        PagamentosAdapter.setLoadingViews(itemView, false)
        adapter.boleto?.final_value = result.final_value ?: boleto.final_value
        adapter.boleto?.payment_description = boleto.payment_description
        adapter.goNext()
    }
}

/** A failed save only ends the loading state. */
class ToggleLayoutAction(private val adapter: PagamentosAdapter, private val itemView: ViewGroup) : () -> Unit {
    override fun invoke() {
        PagamentosAdapter.setLoadingViews(itemView, false)
    }
}

/** The balance notice was confirmed: the payment goes on. */
class RefreshAction(private val adapter: PagamentosAdapter) : () -> Unit {
    override fun invoke() {
        adapter.goNext()
    }
}

/**
 * Picks the pay date (today up to 60 days ahead): the boleto's pay_day ("yyyy-MM-dd HH:mm:ss", a
 * later day at 07:00) and the date shown change; the deadline notice only concerns today.
 */
class ScheduleDateClickListener(
    private val adapter: PagamentosAdapter,
    private val formatDate: SimpleDateFormat,
    private val formatPayDay: SimpleDateFormat,
    private val today: Date,
    private val tvHoje: TextView?,
    private val layout: ViewGroup,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(adapter.activity, R.style.DialogTheme, { _, year, month, day ->
            calendar.set(year, month, day)
            val isToday = formatDate.format(calendar.time) == formatDate.format(today)
            if (!isToday) {
                calendar.set(Calendar.HOUR_OF_DAY, 7)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
            }
            adapter.boleto?.pay_day = formatPayDay.format(calendar.time)
            layout.findViewById<TextView>(R.id.tvData)?.text =
                (if (isToday) "Hoje (" else "Agendado (") + formatDate.format(calendar.time) + ")"
            tvHoje?.visibility = if (isToday) View.VISIBLE else View.GONE
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = calendar.timeInMillis
        val limite = Calendar.getInstance()
        limite.add(Calendar.DAY_OF_YEAR, 60)
        dialog.datePicker.maxDate = limite.timeInMillis
        dialog.show()
    }
}
