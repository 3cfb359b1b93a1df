/*
 * Lists loan simulation options as radio rows. Each row shows "<plan>x" with its installment in
 * Brazilian currency and the month of the last installment. That month is counted from dateStr.
 * Selection is held in selectedPosition, and the row's click is handed to
 * MultiActionClickListener.
 */
package loan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MultiActionClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * dateStr must be in yyyy-MM-dd form; it is parsed again on every bind.
 */
internal class InstallmentAdapter(
    private val context: Context,
    val items: List<SimulacaoEmprestimoResponseModel>,
    private val dateStr: String,
    val onItemSelected: (SimulacaoEmprestimoResponseModel) -> Unit
) : RecyclerView.Adapter<InstallmentAdapter.InstallmentViewHolder>() {

    /**
     * Not set or read here; it is kept alongside selectedPosition for other code.
     */
    var selectedItem: SimulacaoEmprestimoResponseModel? = null

    /**
     * NO_POSITION means no row is checked.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    class InstallmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.emprestimo_parcela_list_item, parent, false)
        return InstallmentViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Also re-sets each row's checked state on every bind, so changing selectedPosition takes
     * effect once the rows are rebound.
     */
    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedPosition
        val ctx = context

        val radioBtn: RadioButton = holder.itemView.findViewById(R.id.rbOp)
        val tvParcelas: TextView = holder.itemView.findViewById(R.id.tvVezes)
        val tvData: TextView = holder.itemView.findViewById(R.id.tvDataUltimaParcela)

        // A null installment shows "R$ 0,00"; a formatting error shows an empty value.
        val formattedValor: String =
            item.installment?.let { valorParcela ->
                try {
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(valorParcela)
                } catch (e: Exception) {
                    ""
                }
            } ?: "R$ 0,00"

        tvParcelas.text = ctx.getString(
            R.string.emprestimo_adapter_txt1,
            "${item.plan}x",
            formattedValor
        )

        // An unparseable dateStr makes parse throw ParseException, so every row fails to bind.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
        val parsedDate = dateFormatter.parse(dateStr)
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate!!
        // The first installment falls in the start month, so plan 12 adds 11 months; a January
        // start shows December.
        calendar.add(Calendar.MONTH, item.plan - 1)
        // Uses the default locale for the month abbreviation.
        val formattedDate = try {
            SimpleDateFormat("MMM/yyyy").format(calendar.time)
        } catch (e: Exception) {
            ""
        }
        tvData.text = ctx.getString(R.string.emprestimo_adapter_txt2, formattedDate)

        // Only the row at selectedPosition ends up checked.
        radioBtn.isChecked = isSelected

        // Receives this adapter and the row position.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, position, 3))
    }
}
