/*
 * Shows a fixed list of four tiles for BrinoRoActivity, each with an icon, a label and a click
 * listener on the icon. The click listener is a BrinoRoActionListener built from the activity and
 * an integer that differs for each tile. The view type equals the position, so RecyclerView never
 * reuses a holder across positions. That keeps a per-tile change, such as the separator width on
 * the last tile, with the tile it was made for.
 */
package animation

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

import app.brinoro.callbacks.BrinoRoActionListener


class BrinoRoAdapter(private val activity: BrinoRoActivity) : RecyclerView.Adapter<BrinoRoAdapter.BrinoRoViewHolder>() {

    /**
     * Returning the position makes every row its own view type. RecyclerView only recycles holders
     * within the same type, so the width set on tile 3 can never show up on tile 0, 1 or 2.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrinoRoViewHolder {
        return BrinoRoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.pix_home_lista_item,
                parent,
                false
            )
        )
    }

    /**
     * The three child views are looked up again on every bind, because the holder keeps no
     * references of its own.
     */
    override fun onBindViewHolder(holder: BrinoRoViewHolder, position: Int) {
        with(holder) {

            val logo = itemView.findViewById<ImageView>(R.id.ivLogo)
            val label = itemView.findViewById<TextView>(R.id.tvNome)
            val line = itemView.findViewById<View>(R.id.vwSeparador)
            // defaultViewType is 0, so the four branches cover positions 0 to 3, the same range
            // that getItemCount reports.
            when (getItemViewType(position)) {
                BrinoRoViewHolder.defaultViewType -> {
                    logo.setImageResource(R.mipmap.pix_home_pagar)
                    label.text = activity.getString(R.string.pix_home_qrcode)
                    // Tiles 0 to 3 pass the integers 7, 8, 9 and 10 to their listeners, and the
                    // listener tells the tiles apart only by that value.
                    logo.setOnClickListener(BrinoRoActionListener(activity, 7))
                }
                1 -> {
                    logo.setImageResource(R.mipmap.pix_home_transferir)
                    label.text = activity.getString(R.string.pix_home_transferir)
                    logo.setOnClickListener(BrinoRoActionListener(activity, 8))
                }
                2 -> {
                    logo.setImageResource(R.mipmap.pix_home_cobrar)
                    label.text = activity.getString(R.string.pix_home_cobrar)
                    logo.setOnClickListener(BrinoRoActionListener(activity, 9))
                }
                3 -> {
                    logo.setImageResource(R.mipmap.pix_home_copiar)
                    label.text = activity.getString(R.string.pix_home_copiar)
                    // Converts 15 dp to pixels with the system display density: on a density of
                    // 2.0 this is 15 × 2.0 = 30 px, truncated by toInt.
                    line.layoutParams.width = (15 * Resources.getSystem().displayMetrics.density).toInt()
                    logo.setOnClickListener(BrinoRoActionListener(activity, 10))
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Holds no fields; onBindViewHolder reads the children straight from itemView.
     */
    class BrinoRoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultViewType = 0
        }
    }
}
