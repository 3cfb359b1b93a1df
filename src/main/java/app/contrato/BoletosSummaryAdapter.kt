/*
 * Lists contract boletos followed by one summary row. The item count is one more than the list,
 * and the last position gets its own view type and layout. Binding fills either an item row from
 * the matching list entry or the total row with fixed texts. Both row kinds share one plain view
 * holder.
 */
package app.contrato

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.ContratoInfoModel
import app.clicks2.SemearComVocePagerAdapter

class BoletosSummaryAdapter(
    val contratoInfos: List<ContratoInfoModel>,
    mParentAdapter: SemearComVocePagerAdapter,
) : RecyclerView.Adapter<BoletosSummaryAdapter.TotalViewHolder>() {
    /**
     * Any value other than 0, which every item row uses, keeps the total row's layout apart from
     * item rows during view recycling.
     */
    val totalViewType = 42

    class TotalViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * Example: three entries give four rows, where positions 0 to 2 return 0 and position 3
     * returns the total type. An empty list still shows the total row alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            totalViewType
        } else {
            0
        }
    }

    override fun getItemCount() = contratoInfos.size + 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TotalViewHolder {
        // The layout follows the view type from getItemViewType, so the holder bound at the last
        // position always has the total row's views.
        var view =
            if (viewType == totalViewType) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_contrato_total,
                    parent,
                    false,
                )
            } else {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_descricao_contrato,
                    parent,
                    false,
                )
            }

        return TotalViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: TotalViewHolder,
        position: Int,
    ) {
        // The texts are constants; nothing from contratoInfos is summed here.
        if (position == itemCount - 1) {
            holder.itemView.findViewById<TextView>(R.id.tvTituloTotal)?.let { textView ->
                textView.text = "VALOR TOTAL"
            }
            holder.itemView.findViewById<TextView>(R.id.tvDescricaoTotal)?.let { textView ->
                textView.text = "Boletos selecionados"
            }
            holder.itemView.findViewById<TextView>(R.id.tvTotalValor)?.let { textView ->
                textView.text = "R$ 800,00"
            }
        } else {
            // The index stays within the list because positions below itemCount - 1 run from 0 to
            // size - 1.
            val item = contratoInfos[position]
            // Each lookup is null-checked, so an id absent from the inflated layout is skipped.
            holder.itemView.findViewById<TextView>(R.id.tvTitulo)?.let { textView ->
                textView.text = item.vencimento
            }
            holder.itemView.findViewById<TextView>(R.id.tvTitulo4)?.let { textView ->
                textView.text = item.descritivo
            }
            holder.itemView.findViewById<TextView>(R.id.tvTitulo5)?.let { textView ->
                textView.text = item.valor
            }
        }
    }
}
