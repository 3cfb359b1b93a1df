/*
 * Shows each PixDuvidasDataSet as an inflated row. The title goes into a text view, and the
 * clickable layout gets a ClickDispatcher bound to that item.
 */
package app.tordebex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.duvidas.PixDuvidas1StartActivity.PixDuvidasDataSet

import app.clicks2.ClickDispatcher
import app.pinentry.BaseActivity

class TordeBexAdapter(private val mContexto: BaseActivity, private val items: ArrayList<PixDuvidasDataSet>) : RecyclerView.Adapter<TordeBexAdapter.TordeBexViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TordeBexViewHolder =
        TordeBexViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.pix_duvidas_item, viewGroup, false)
        )

    override fun onBindViewHolder(viewHolder: TordeBexViewHolder, position: Int) {
        val item = items[position]
        viewHolder.apply {
            // Both lookups use safe calls, so a row layout lacking either view is left unset
            // instead of crashing.
            itemView.findViewById<TextView>(R.id.tvOp1)?.apply {
                this.text = item.title
            }
            itemView.findViewById<ConstraintLayout>(R.id.clOp1)?.setOnClickListener(ClickDispatcher(mContexto, item, 21))
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returning the position makes every row its own view type, so the RecyclerView reuses a
     * holder only for the same position.
     */
    override fun getItemViewType(position: Int) = position

    class TordeBexViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
