/*
 * Moves an agenda adapter's single expanded row to the tapped position and redraws only the rows
 * whose state changed. It writes the adapter's expandedPosition and previousExpandedPosition
 * fields, so every instance bound to the same adapter shares that state.
 */
package app.agenda

import android.view.View
import calendar.AgendaItem

class SelectionClickListener(
    val adapter: AgendaAdapter,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val agendaAdapter = adapter
                // The old expanded row is kept for redrawing unless it equals the stored previous
                // one; for example expanded 2, previous -1 and tapping 5 gives previous 2,
                // expanded 5, so rows 2 and 5 are redrawn.
                agendaAdapter.previousExpandedPosition =
                    if (agendaAdapter.expandedPosition != agendaAdapter.previousExpandedPosition) agendaAdapter.expandedPosition else -1
                agendaAdapter.expandedPosition = position
                // position must be a valid index into items, or this lookup throws.
                val item: AgendaItem = agendaAdapter.items[position]
                // A value of -1 means there is no earlier row to collapse, so the redraw is
                // skipped.
                if (agendaAdapter.previousExpandedPosition >= 0) {
                    agendaAdapter.notifyItemChanged(agendaAdapter.previousExpandedPosition)
                }
                agendaAdapter.notifyItemChanged(agendaAdapter.expandedPosition)
            }
            else -> {
                // Any kind other than 0 runs exactly the same steps.
                val agendaAdapter = adapter
                agendaAdapter.previousExpandedPosition =
                    if (agendaAdapter.expandedPosition != agendaAdapter.previousExpandedPosition) agendaAdapter.expandedPosition else -1
                agendaAdapter.expandedPosition = position
                val item: AgendaItem = agendaAdapter.items[position]
                if (agendaAdapter.previousExpandedPosition >= 0) {
                    agendaAdapter.notifyItemChanged(agendaAdapter.previousExpandedPosition)
                }
                agendaAdapter.notifyItemChanged(agendaAdapter.expandedPosition)
            }
        }
    }

}
