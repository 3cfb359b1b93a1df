/*
 * Lists a favourite's transfer destinations by account number and sends row clicks to
 * MultiActionClickListener with the row position. The adapter holds the activity and the request
 * model, and its item count follows the transferencias list.
 */
package pix.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MultiActionClickListener
import app.pinentry.BaseFavoritosActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.FavoritosRequestModel
import br.com.altelio.contadigital.model.response.TransferenciaFavorecidoResponseModel

class TransferenciaFavoritoAdapter(
    val activity: BaseFavoritosActivity,
    val transferencias: ArrayList<TransferenciaFavorecidoResponseModel>,
    val favoritosRequest: FavoritosRequestModel
) : RecyclerView.Adapter<TransferenciaFavoritoAdapter.TransferenciaViewHolder>() {

    override fun onBindViewHolder(holder: TransferenciaViewHolder, position: Int) {
        val transferencia = transferencias[position]

        // The "(Conta corrente)" suffix is fixed text, added whatever the destination's type.
        holder.itemView.findViewById<TextView>(R.id.tvConta).text =
            "${transferencia.accountNumber} (Conta corrente)"

        // The position given is the one at bind time, captured when the listener is built.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, position, 6))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferenciaViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.conta_destino_item, parent, false)
        return TransferenciaViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return transferencias.size
    }

    class TransferenciaViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
