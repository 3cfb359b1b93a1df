/*
 * Shows one row per boleto entry with its position as "N de M", due date, description and value.
 * Each row has two click targets. Each holder keeps a reference to this adapter and reads the
 * total count through it. The adapter is also handed to the action listener on the button.
 */
package app.contrato

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.ContratoInfoModel
import app.clicks2.SemearComVocePagerAdapter
import app.listeners2.ActionClickListener
import retail.RetailClickListener

class ContratoBoletosAdapter(
    val contratos: List<ContratoInfoModel>,
    val mParentAdapter: SemearComVocePagerAdapter,
) : RecyclerView.Adapter<ContratoBoletosAdapter.BoletoViewHolder>() {
    /**
     * Read-only access to the pager adapter given at construction.
     */
    val parentAdapter get() = mParentAdapter

    override fun getItemCount() = contratos.size

    class BoletoViewHolder(
        view: View,
        val mParentAdapter: ContratoBoletosAdapter,
    ) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BoletoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_contrato_boletos,
                parent,
                false,
            )
        /**
         * Passing this adapter lets bound rows read the list size through the holder.
         */
        return BoletoViewHolder(view, this)
    }

    override fun onBindViewHolder(
        holder: BoletoViewHolder,
        position: Int,
    ) {
        val item = contratos[position]
        // holder.mParentAdapter is this adapter, so the total equals contratos.size. Example: the
        // second of three rows reads "2 de 3".
        holder.itemView.findViewById<TextView>(R.id.tvLabel3)?.let { textView ->
            textView.text = (holder.position + 1).toString() + " de " + holder.mParentAdapter.contratos.size.toString()
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel9)?.let { textView ->
            textView.text = item.vencimento
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel13)?.let { textView ->
            textView.text = item.descritivo
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel11)?.let { textView ->
            textView.text = item.valor
        }
        // These are declared as non-null View, so both ids have to exist in row_contrato_boletos.
        val view: View = holder.itemView.findViewById<Button>(R.id.btGerarBoleto)
        val view2: View = holder.itemView.findViewById<TextView>(R.id.tvLabel16)
        // Listeners are set on every bind, replacing any left on a recycled row.
        view.setOnClickListener(ActionClickListener(this, 23))
        view2.setOnClickListener(
            RetailClickListener(1),
        )
    }
}
