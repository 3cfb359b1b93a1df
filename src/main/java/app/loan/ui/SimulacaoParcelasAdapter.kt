/*
 * Shows the loan simulations as radio-button rows. Each row has the installment count, the
 * installment value and the month of the last installment, counted from dateStr. A row is checked
 * when its position equals selectedPosition, which starts at -1, so no row is checked at first.
 * Clicks are passed to a MultiActionClickListener built with this adapter, the row position and 4.
 */
package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MultiActionClickListener
import app.dialog.DialogHelper
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import br.com.altelio.contadigital.ui.emprestimo2.EmprestimoInicioActivity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SimulacaoParcelasAdapter(
    mContext: EmprestimoInicioActivity,
    val simulacoes: List<SimulacaoEmprestimoResponseModel>,
    val dateStr: String,
    val onItemSelected: (SimulacaoEmprestimoResponseModel) -> Unit
) : RecyclerView.Adapter<SimulacaoParcelasAdapter.ParcelaViewHolder>() {

    val context: Context = mContext
    var selectedPosition = -1
    var selectedSimulacao: SimulacaoEmprestimoResponseModel? = null
    /** The chosen row's simulation; read only once a row is chosen. */
    var valueSelected: SimulacaoEmprestimoResponseModel
        get() = selectedSimulacao!!
        set(value) { selectedSimulacao = value }

    class ParcelaViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.emprestimo_parcela_list_item, parent, false)
        return ParcelaViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParcelaViewHolder, i: Int) {
        val item = simulacoes[i]
        val isSelected = i == selectedPosition

        val rb = holder.itemView.findViewById<RadioButton>(R.id.rbOp)
        val tvVezes = holder.itemView.findViewById<TextView>(R.id.tvVezes)
        val tvData = holder.itemView.findViewById<TextView>(R.id.tvDataUltimaParcela)

        // The value is formatted as pt-BR currency. A null installment shows "R$ 0,00". If
        // formatting throws, the result is an empty string, which is non-null, so the elvis
        // fallback does not replace it.
        val valorParcela = item.installment?.let {
            try {
                val nf = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                nf.format(it)
            } catch (e: Exception) {
                ""
            }
        } ?: "R$ 0,00"

        tvVezes.text = DialogHelper.formatHtml(
            context,
            R.string.emprestimo_adapter_txt1,
            "${item.plan}x",
            valorParcela
        )

        // Month of the last installment
        val format = SimpleDateFormat("yyyy-MM-dd")
        // dateStr must follow yyyy-MM-dd. The last installment falls plan - 1 months after it, so
        // a January start with 12 installments ends in December of the same year.
        val cDate = format.parse(dateStr)
        val cCalendar = Calendar.getInstance()
        cCalendar.time = cDate
        cCalendar.add(Calendar.MONTH, item.plan - 1)
        val finalDate = cCalendar.time

        // The month name follows the device's default locale. If formatting fails, monthYear stays
        // empty.
        val sdfMonth = SimpleDateFormat("MMM/yyyy")
        var monthYear = ""
        try {
            monthYear = sdfMonth.format(finalDate)
        } catch (e: Exception) { }

        tvData.text = context.getString(R.string.emprestimo_adapter_txt2, monthYear)
        // Every bind sets the checked state, so a recycled view does not keep a stale check.
        rb.isChecked = isSelected

        // A new listener is set on every bind, so the position it carries always matches the row
        // now shown.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, i, 4))
    }

    override fun getItemCount(): Int = simulacoes.size

}
