/*
 * Shows a fixed list of layouts, one per item. Each position is its own view type, so the view
 * type indexes straight into layoutIds.
 */
package manualcapture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class LayoutTypeAdapter(private val layoutIds: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class LayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * viewType equals the position, so each position inflates its own layout.
         */
        val v = LayoutInflater.from(parent.context).inflate(layoutIds[viewType],parent,false)
        return LayoutViewHolder(v)
    }

    override fun getItemCount(): Int = layoutIds.size

    /**
     * Gives each position its own type, so holders are reused only for the same layout.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each item is a static layout; nothing to bind.
    }

}
