/*
 * Shows a list of TarifaModel entries in a RecyclerView, inflating one list_tarifas_item row per
 * entry and filling its description and value text.
 */
package app.tarifas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.TarifaModel

class TarifaAdapter(val tarifas: ArrayList<TarifaModel>) :  RecyclerView.Adapter<TarifaAdapter.TarifaViewHolder>(){

    class TarifaViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarifaViewHolder {
        return TarifaViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_tarifas_item, parent, false)
        )
    }
    override fun getItemCount(): Int {
        return tarifas.size
    }

    override fun onBindViewHolder(holder: TarifaViewHolder, position: Int) {
        val tarifa = tarifas[position]
        // Only the row at the final position hides its vwLinha divider; with three entries,
        // position 2 gets GONE and positions 0 and 1 get VISIBLE.
        val isLast = position == tarifas.size - 1

        // The safe calls skip a view the layout lacks instead of throwing.
        holder.itemView.findViewById<TextView>(R.id.tvDescricao)?.text = tarifa.descricao
        holder.itemView.findViewById<TextView>(R.id.tvValor)?.text = tarifa.valor

        holder.itemView.findViewById<View>(R.id.vwLinha)?.visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
