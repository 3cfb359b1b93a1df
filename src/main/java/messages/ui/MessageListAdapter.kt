/*
 * Shows Mensagem rows in a RecyclerView. onCreateViewHolder inflates row_mensagem, looks up five
 * child views in a fixed order and wraps them in a binding. If any view is missing, it throws an
 * exception that names the first missing id. onBindViewHolder passes the current selectedPosition
 * and onItemClick to MessageViewHolder.bind. bind fills in the texts and the icon and shows the
 * full description only in the selected row. Changing selectedPosition does not rebind any rows by
 * itself.
 */
package messages.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentOnboardingPasso5Binding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.Mensagem
import util.ViewUtils

class MessageListAdapter(
    private val context: Context,
    private val messages: MutableList<Mensagem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the message and the position it had when the row was bound.
     */
    var onItemClick: ((Mensagem, Int) -> Unit)? = null
    /**
     * Null means no row is selected, and at most one position can match.
     */
    var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_mensagem, parent, false)
        // Id of the required child view being looked up; reported if it is missing
        var missingId = R.id.ivIcon
        val icon = ViewUtils.findChildViewById(R.id.ivIcon, view) as ImageView?
        if (icon != null) {
            // missingId is updated before each lookup, so the exception names the view whose
            // lookup failed.
            missingId = R.id.tvData
            val date = ViewUtils.findChildViewById(R.id.tvData, view) as TextView?
            if (date != null) {
                missingId = R.id.tvDescricao
                val description = ViewUtils.findChildViewById(R.id.tvDescricao, view) as TextView?
                if (description != null) {
                    missingId = R.id.tvTitulo
                    val title = ViewUtils.findChildViewById(R.id.tvTitulo, view) as TextView?
                    if (title != null) {
                        missingId = R.id.viewSeparator
                        val separator: View? = ViewUtils.findChildViewById(R.id.viewSeparator, view)
                        if (separator != null) {
                            // The cast requires the root of row_mensagem to be a FrameLayout,
                            // otherwise it throws ClassCastException.
                            val binding = FragmentOnboardingPasso5Binding(
                                view as FrameLayout,
                                icon,
                                date,
                                description,
                                title,
                                separator
                            )
                            return MessageViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only MessageViewHolder.
        val viewHolder = holder as MessageViewHolder
        val message = messages[position]
        
        viewHolder.bind(
            message = message,
            position = position,
            isSelected = selectedPosition == position,
            onItemClick = onItemClick
        )
    }

    override fun getItemCount(): Int = messages.size

    class MessageViewHolder(
        val binding: FragmentOnboardingPasso5Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            message: Mensagem,
            position: Int,
            isSelected: Boolean,
            onItemClick: ((Mensagem, Int) -> Unit)?
        ) {
            // textView216 holds the row's tvData and tvEtapa its tvTitulo (the order onCreateViewHolder looks them up in).
            (binding.textView216 as TextView).text = message.data
            (binding.btConcluir as TextView).text = message.descricao
            (binding.tvEtapa as TextView).text = message.title
            (binding.btVerStatus as ImageView).setImageResource(message.icon)

            // A new listener is set on every bind and replaces the old one, so a recycled row
            // reports its current message and position.
            binding.root.setOnClickListener {
                onItemClick?.invoke(message, position)
            }

            // Both branches set maxLines, so a recycled row that was expanded goes back to one
            // line.
            if (isSelected) {
                (binding.btConcluir as TextView).maxLines = Int.MAX_VALUE
            } else {
                (binding.btConcluir as TextView).maxLines = 1
            }
        }
    }
}
