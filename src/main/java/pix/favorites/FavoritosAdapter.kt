/*
 * Binds a mutable list of bank favourites to rows showing name, bank and agency/account. It
 * attaches FavoritoActionListener objects for transfer on the whole row and for delete on the
 * icon. Rows are found again by value through indexOfFavorito. onDelete is called by
 * RemoveFavoritoAction after a row is removed and tells the owner whether the list became empty.
 */
package pix.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.FavoritosResponseModel

class FavoritosAdapter(
    val context: BaseActivity,
    var lista: ArrayList<FavoritosResponseModel>,
    val onDelete: (item: FavoritosResponseModel, empty: Boolean) -> Unit
) : RecyclerView.Adapter<FavoritosAdapter.FavoritoViewHolder>() {

    /**
     * A linear scan compares id, agency and numeroConta, so an equal copy of an item matches; it
     * returns the first match or -1.
     */
    fun indexOfFavorito(item: FavoritosResponseModel): Int {
        val nos = lista
        for (i in nos.indices) {
            if (nos[i].id == item.id &&
                nos[i].agency == item.agency &&
                nos[i].numeroConta == item.numeroConta) {
                return i
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: FavoritoViewHolder, position: Int) {
        val model = lista[position]
        holder.itemView.findViewById<TextView>(R.id.tvNome)?.let {
            it.text = model.nomeFavorito
        }
        holder.itemView.findViewById<TextView>(R.id.tvBanco)?.let {
            it.text = model.bankName
        }

        // For these accounts, leading zeros are dropped from the agency before display, e.g.
        // "0012" becomes "12".
        var agencia = model.agency
        if (model.semearAccount) {
            agencia = agencia.trimStart('0')
        }
        holder.itemView.findViewById<TextView>(R.id.tvAgenciaConta)?.let {
            it.text = holder.context.getString(
                R.string.lista_favoritos_agencia_conta,
                agencia, model.numeroConta
            )
        }
        // Listeners are recreated on each bind, so they capture the model currently shown in this
        // row.
        holder.itemView.setOnClickListener(FavoritoActionListener(0, model, this))
        holder.itemView.findViewById<View>(R.id.ivExcluir)?.let {
            it.setOnClickListener(FavoritoActionListener(1, model, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritoViewHolder {
        return FavoritoViewHolder(
            context,
            LayoutInflater.from(context)
                .inflate(R.layout.list_favoritos_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return lista.size
    }

    class FavoritoViewHolder(val context: BaseActivity, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }
}
