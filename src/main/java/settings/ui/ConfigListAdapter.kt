/*
 * Shows ConfigItem rows, each with a title, an optional description and a switch.
 * onCreateViewHolder inflates row_configuracao and looks up four child views in a fixed order. If
 * any view is missing, it throws an exception that names the first missing id. onBindViewHolder
 * sets the switch from enabled but adds no listener, so toggling a switch does not change the
 * item.
 */
package settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProposalStatusBinding
import br.com.altelio.contadigital.R
import util.ViewUtils

class ConfigListAdapter(
    private val context: Context,
    private val items: List<ConfigItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null description hides the description view in the row.
     */
    class ConfigItem(
        val title: String,
        val description: String?,
        val enabled: Boolean
    )

    class ConfigViewHolder(val binding: ProposalStatusBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_configuracao, parent, false)
        // Id of the required child view being looked up; reported if it is missing
        var missingId = R.id.switchNotification
        val switchView = ViewUtils.findChildViewById(R.id.switchNotification, view) as SwitchCompat?
        if (switchView != null) {
            // missingId is updated before each lookup, so the exception names the view that was
            // not found.
            missingId = R.id.tvConfigDesc
            val description = ViewUtils.findChildViewById(R.id.tvConfigDesc, view) as TextView?
            if (description != null) {
                missingId = R.id.tvConfigTitle
                val title = ViewUtils.findChildViewById(R.id.tvConfigTitle, view) as TextView?
                if (title != null) {
                    missingId = R.id.viewSeparator
                    val separator: View? = ViewUtils.findChildViewById(R.id.viewSeparator, view)
                    if (separator != null) {
                        // The cast requires the root of row_configuracao to be a FrameLayout,
                        // otherwise it throws ClassCastException.
                        val binding = ProposalStatusBinding(
                            view as FrameLayout,
                            switchView,
                            description,
                            title,
                            separator
                        )
                        return ConfigViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder returns only ConfigViewHolder.
        val viewHolder = holder as ConfigViewHolder

        (viewHolder.binding.proposalView as TextView).text = item.title

        // Both branches set visibility, so a recycled row whose description was hidden shows it
        // again when the new item has one.
        if (item.description == null) {
            (viewHolder.binding.statusView as TextView).apply {
                visibility = View.GONE
            }
        } else {
            (viewHolder.binding.statusView as TextView).apply {
                visibility = View.VISIBLE
                text = item.description
            }
        }

        (viewHolder.binding.proposalNumberView as SwitchCompat).apply {
            // Only sets the switch from the item and adds no listener, so enabled stays as given
            // when the user toggles the switch.
            isChecked = item.enabled
        }
    }

    override fun getItemCount(): Int = items.size
}
