/*
 * Lists the receiver's accounts, one row per item, each showing the name, agency and account
 * number. Each row's tap goes to a MultiActionClickListener given this adapter, the row position
 * and code 11.
 */
package app.transfer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MultiActionClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TransferenciaFavorecidoResponseModel
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * The receiver's accounts at the bank (conta_destino_item); a tap fills the transfer with the
 * account and goes on to the value (MultiActionClickListener's fallback branch).
 */
class TransferFavoriteAdapter(
    val items: ArrayList<TransferenciaFavorecidoResponseModel>,
    val transfer: TransferenciaResponseModel
) : RecyclerView.Adapter<TransferFavoriteAdapter.ContaViewHolder>() {

    /**
     * This is set from the parent on each onCreateViewHolder, so reading it before the first view
     * holder exists throws.
     */
    lateinit var mContext: Context

    class ContaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvConta: TextView = view.findViewById(R.id.tvConta)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContaViewHolder {
        mContext = parent.context
        return ContaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.conta_destino_item, parent, false))
    }

    override fun onBindViewHolder(holder: ContaViewHolder, position: Int) {
        val item = items[position]
        // For agency 1 and account 123, the second line reads "Agência 1  Conta 123", with two
        // spaces between the parts.
        holder.tvConta.text = "${item.name}\nAgência ${item.agencyCode}  Conta ${item.accountNumber}"
        // A new listener is set on every bind and carries the position as it was at bind time.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, position, TRANSFER_ACCOUNT))
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /** MultiActionClickListener's code for this adapter (its fallback branch). */
        const val TRANSFER_ACCOUNT = 11
    }
}
