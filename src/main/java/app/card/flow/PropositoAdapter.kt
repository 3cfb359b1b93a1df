/*
 * Shows PropositoModel descriptions as a single-choice list. The row at selectedIndex is drawn
 * bold. Each row's click goes through MultiActionClickListener with action 0, which updates
 * selectedIndex, selected and the marcado flags and then calls onSelect.
 */
package app.card.flow

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PropositoModel

class PropositoAdapter(val list: ArrayList<PropositoModel>, val onSelect: (PropositoModel) -> Unit) :
        RecyclerView.Adapter<PropositoAdapter.PropositoViewHolder>() {

    /**
     * -1 means nothing has been chosen yet, so no row is bold.
     */
    var selectedIndex = -1
    /**
     * Holds an empty model until the first tap, so reading it before any selection gives a blank
     * PropositoModel rather than null.
     */
    var selected = PropositoModel()

    class PropositoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: PropositoViewHolder, position: Int) {
        val item = list[position]
        val selected = selectedIndex == position
        holder.itemView.findViewById<TextView>(R.id.tvListItem).apply {
            text = item.descricao
            if (selected) {
                setTypeface(null, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }
        // A new listener is created on each bind and holds the bound position, so a recycled row
        // gets the index it now shows.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropositoViewHolder {
        return PropositoAdapter.PropositoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_string_item, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
