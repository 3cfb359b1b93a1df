/*
 * Shows one PIX favourite's saved accounts and keys in a single list, with accounts first and keys
 * after them. The bind step chooses the row kind from the position and fills the title and detail
 * text. It then wires the row click to MultiActionClickListener and the delete icon to
 * ClickDispatcher with the row's model. Both contas and chaves must be non-null, since binding and
 * counting use !!.
 */
package pix.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MultiActionClickListener
import app.clicks2.ClickDispatcher
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.FavoritosPixAccountModel
import br.com.altelio.contadigital.model.response.FavoritosPixBaseModel
import br.com.altelio.contadigital.model.response.FavoritosPixKeyModel
import br.com.altelio.contadigital.model.response.FavoritosPixResponseModel
import br.com.altelio.contadigital.ui.favoritos.ListaContasFavoritoActivity

class PixFavoritosAdapter(
    val activity: ListaContasFavoritoActivity,
    val favorito: FavoritosPixResponseModel
) : RecyclerView.Adapter<PixFavoritosAdapter.PixViewHolder>() {

    override fun onBindViewHolder(holder: PixViewHolder, position: Int) {
        val conta: FavoritosPixBaseModel
        // Positions below contas.size are accounts, and the rest index chaves after subtracting
        // that size; e.g. with 2 accounts and 3 keys, position 3 shows chaves[1].
        if (position < favorito.contas!!.size) {
            conta = favorito.contas!![position]
            // The cast throws if the element is another subtype; otherwise it lets the lines below
            // read account fields from conta.
            conta as FavoritosPixAccountModel
            holder.itemView.findViewById<TextView>(
                R.id.tvNomeFavoritoTitle
            )?.let {
                it.text = conta.bankName
            }
            val tvDocumento = holder.itemView.findViewById<TextView>(
                R.id.tvDocumento
            )
            // Only the exact description "Conta Corrente" gets the C/c label, and every other type
            // shows C/p.
            if (conta.accountType!!.accountTypeDescription == "Conta Corrente") {
                tvDocumento?.text = "Ag: ${conta.agency} C/c: ${conta.accountNumber}"
            } else {
                tvDocumento?.text = "Ag: ${conta.agency} C/p: ${conta.accountNumber}"
            }
        } else {
            conta = favorito.chaves!![position - favorito.contas!!.size]
            conta as FavoritosPixKeyModel
            holder.itemView.findViewById<TextView>(
                R.id.tvNomeFavoritoTitle
            )?.let {
                it.text = "Chave ${conta.keyType!!.keyTypeCode}"
            }
            holder.itemView.findViewById<TextView>(
                R.id.tvDocumento
            )?.let {
                it.text = conta.keyValue
            }
        }
        // The position is read at click time, not at bind time, and NO_POSITION rows, such as one
        // being removed, are ignored.
        holder.itemView.setOnClickListener { v ->
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                MultiActionClickListener(this, currentPosition, 7).onClick(v)
            }
        }

        holder.itemView.findViewById<View>(
            R.id.ivExcluir
        )?.let {
            // The delete icon receives the model itself rather than a position.
            it.setOnClickListener(
                ClickDispatcher(this, conta, 7)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PixViewHolder {
        return PixViewHolder(
            activity,
            LayoutInflater.from(activity)
                .inflate(R.layout.lista_contas_favoritos_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return favorito.chaves!!.size + favorito.contas!!.size
    }

    class PixViewHolder(
        mContexto: ListaContasFavoritoActivity,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

    }
}
