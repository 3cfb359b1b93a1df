/*
 * Binds a list of TarifaQuantModel entries to list_tarifas_quants_item rows, writing each entry's
 * description and quantity text and showing a divider under every row but the last.
 */
package app.tarifas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.TarifaQuantModel

class TarifaQuantAdapter (val tarifas: ArrayList<TarifaQuantModel>) : RecyclerView.Adapter<TarifaQuantAdapter.TarifaQuantViewHolder>(){
    class TarifaQuantViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarifaQuantViewHolder {
        return TarifaQuantViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_tarifas_quants_item, parent, false)
        )
    }
    /**
     * An empty list yields zero rows, so onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        return tarifas.size
    }

    override fun onBindViewHolder(holder: TarifaQuantViewHolder, position: Int) {
        val tarifa = tarifas[position]
        // isLast compares against the current size, so a row bound before the list grew keeps its
        // divider hidden until it is rebound.
        val isLast = position == tarifas.size - 1

        holder.itemView.findViewById<TextView>(R.id.tvDescricao)?.text = tarifa.descricao
        holder.itemView.findViewById<TextView>(R.id.tvQuantidade)?.text = tarifa.quantidade

        // Hides the vwLinha divider on the row at the final position and shows it on every other row.
        holder.itemView.findViewById<View>(R.id.vwLinha)?.visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
