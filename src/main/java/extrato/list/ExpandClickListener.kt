/*
 * Toggles a collapsible panel under a list row when its arrow is tapped, and turns the arrow to
 * match. When the panel opens on the row just before lastPosition, it scrolls the statement list
 * so the opened panel comes into view. The id argument picks a branch, but id 0 and every other id
 * run the same steps.
 */
package extrato.list

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity

class ExpandClickListener(private val layout: ConstraintLayout, private val arrow: ImageView, private val position: Int, private val lastPosition: Int, private val activity: ExtratoActivity, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (id) {

            0 -> {
                if (layout.visibility == View.VISIBLE) {
                    layout.visibility = View.GONE
                    // Rotation 0 marks collapsed and 180 expanded, so here the arrow follows the
                    // panel's visibility.
                    arrow.rotation = 0F
                } else {
                    layout.visibility = View.VISIBLE
                    arrow.rotation = 180F

                    // Example: with lastPosition 6, opening row 5 scrolls to position 6; the
                    // null-safe call skips the scroll if the activity has no such list.
                    if (position == lastPosition - 1)
                        activity.findViewById<RecyclerView>(R.id.rvListaExtratos)?.smoothScrollToPosition(lastPosition)
                }
            }

            else -> {
                if (layout.visibility == View.VISIBLE) {
                    layout.visibility = View.GONE
                    arrow.rotation = 0F
                } else {
                    layout.visibility = View.VISIBLE
                    arrow.rotation = 180F

                    if (position == lastPosition - 1)
                        activity.findViewById<RecyclerView>(R.id.rvListaExtratos)?.smoothScrollToPosition(lastPosition)
                }
            }

        }
    }
}
