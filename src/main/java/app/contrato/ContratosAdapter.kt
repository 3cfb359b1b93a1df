/*
 * Lists contracts, one row each with name, remaining installments and day. The whole row is
 * clickable through an action listener that receives this adapter.
 */
package app.contrato

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.ContratoModel
import app.clicks2.SemearComVocePagerAdapter
import app.listeners2.ActionClickListener
import android.view.View

class ContratosAdapter(
    val contratos: List<ContratoModel>,
    val mParentAdapter: SemearComVocePagerAdapter,
) : RecyclerView.Adapter<ContratosAdapter.ContratoViewHolder>() {
    class ContratoViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view)

    /**
     * Read-only access to the pager adapter passed at construction.
     */
    val parentAdapter get() = mParentAdapter

    override fun getItemCount() = contratos.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ContratoViewHolder {
        var view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_contratos,
                parent,
                false,
            )
        return ContratoViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ContratoViewHolder,
        position: Int,
    ) {
        val item = contratos[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitulo)?.let { textView ->
            textView.text = item.nome
        }
        holder.itemView.findViewById<TextView>(R.id.tvDescricao)?.let { textView ->
            textView.text = "Restam ${item.parcelasRestantes} parcelas"
        }
        holder.itemView.findViewById<TextView>(R.id.tvDia)?.let { textView ->
            textView.text = item.dia
        }
        // Set on each bind, so a recycled row replaces its previous listener.
        // ContratoBoletosAdapter uses the same listener type with 23 instead of 24.
        holder.itemView.setOnClickListener(ActionClickListener(this, 24))
    }
}
