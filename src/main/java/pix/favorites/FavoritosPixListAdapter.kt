/*
 * Shows Pix favorites in a RecyclerView. Each row is inflated from one item layout, its name text
 * is set from the item, and a click listener is attached that carries the row position. The
 * adapter reads lista directly, so a caller that changes the list must notify the adapter itself.
 */
package pix.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.FavoritosBaseResponseModel
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel

import app.card.flow.MultiActionClickListener
import app.pinentry.BaseFavoritosActivity

class FavoritosPixListAdapter(
    val context: BaseFavoritosActivity,
    var lista: ArrayList<FavoritosPixResponseModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_pix_favoritos_item, parent, false)
        return FavoritosPixViewHolder(context, view)
    }

    override fun getItemCount(): Int = lista.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type; onCreateViewHolder here
        // only creates FavoritosPixViewHolder.
        val viewHolder = holder as FavoritosPixViewHolder
        val item = lista[position] as FavoritosBaseResponseModel
        viewHolder.itemView.findViewById<TextView>(R.id.tvNome)?.let { tvNome ->
            tvNome.text = item.nomeFavorito
        }
        val clickIndex = position
        // The listener gets this adapter, the position at bind time and the fixed code 8; the
        // stored position stays stale if rows shift without a rebind.
        viewHolder.itemView.setOnClickListener(MultiActionClickListener(this, clickIndex, 8))
    }

    class FavoritosPixViewHolder(
        mContexto: BaseFavoritosActivity,
        view: View,
    ) : RecyclerView.ViewHolder(view)
}
