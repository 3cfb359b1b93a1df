/*
 * Lists trusted Pix entries, one row per element of items, showing the favoured name and either
 * the Pix key or the bank details. Each row gets two TrustedItemClickListener instances: action 0
 * on the whole row and action 1 on the delete icon. Those listeners look the item up again through
 * findPosition and reach the activity through the context field.
 */
package app.pix.trusted

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ConfiaveisPixResponseModel
import br.com.altelio.contadigital.ui.pix.confiaveis.ContasConfiaveisListaActivity

internal class TrustedAccountsAdapter(activity: ContasConfiaveisListaActivity,
                             var items: ArrayList<ConfiaveisPixResponseModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposed so the click listeners and DeleteFavoredAction can show dialogs and start
     * activities.
     */
    val context: BaseActivity = activity

    class TrustedAccountViewHolder(mContexto: BaseActivity, view: View): RecyclerView.ViewHolder(view)

    /**
     * Returns the first index whose favored.document equals the argument's document, or -1 when
     * none matches. Entries without favored are skipped, but an argument whose favored is null
     * throws. If several entries share a document, the earliest one is returned.
     */
    fun findPosition(model: ConfiaveisPixResponseModel) : Int {
        for (pos in items.indices) {
            if (items[pos].favored != null && items[pos].favored!!.document == model.favored!!.document) {
                return pos
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrustedAccountsAdapter.TrustedAccountViewHolder).let { v ->
            val model = items[position]

            // The texts are cleared first because rows are recycled. Without this, a row whose
            // model has no favored would keep the previous item's text.
            v.itemView.findViewById<TextView>(R.id.tvNome)?.text = ""
            v.itemView.findViewById<TextView>(R.id.tvIdentificacao)?.text = ""
            v.itemView.findViewById<TextView>(R.id.tvIdentificacao2)?.text = ""

            model.favored?.let {
                v.itemView.findViewById<TextView>(R.id.tvNome)?.let {tv ->
                    tv.text = model.favored!!.name
                }

                val tvIden = v.itemView.findViewById<TextView>(R.id.tvIdentificacao)
                val tvIden2 = v.itemView.findViewById<TextView>(R.id.tvIdentificacao2)

                // When both a key and a bank account exist, the Pix key is shown. The second line
                // is hidden because the key and its type fit on the first.
                if(model.pixKey?.key != null) {
                    tvIden?.let {
                        it.text = "${model.pixKey!!.keyType}: ${model.pixKey!!.key}"
                    }

                    tvIden2?.let {
                        it.visibility = View.GONE
                    }

                } else if(model.bankAccount != null) {
                    // A bank account shows the institution on the first line and agency and
                    // account on the second. The second line is made visible again because a
                    // recycled row may have hidden it.
                    tvIden?.let {
                        it.text = model.bankAccount!!.institution
                    }
                    tvIden2?.let {
                        it.visibility = View.VISIBLE
                    }

                    tvIden2?.let {
                        it.text = "Ag: ${model.bankAccount!!.agency} Conta: ${model.bankAccount!!.accountNumber}"
                    }
                }
            }

            // The listeners capture the model rather than the position. The index is resolved by
            // document only when the row is tapped.
            v.itemView.setOnClickListener(TrustedItemClickListener(this, model, 0))

            v.itemView.findViewById<View>(R.id.ivExcluir)?.let {
                it.setOnClickListener(TrustedItemClickListener(this, model, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem = LayoutInflater.from(context).inflate(R.layout.lista_confiaveis_item, parent, false)
        return TrustedAccountsAdapter.TrustedAccountViewHolder(context, viewItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
