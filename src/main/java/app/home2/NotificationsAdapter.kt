/*
 * Shows one list_notificacao_item row per notification. Binding fills an optional date header,
 * title and message, colours them by read state and puts a NotificationClickListener on
 * clMainLayout; that listener marks the item read and calls notifyItemChanged on this adapter, so
 * the row is rebound in the read colours. notifications is a public var, and replacing it does not
 * by itself notify the adapter.
 */
package app.home2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.Notificacao
import java.text.SimpleDateFormat

internal class NotificationsAdapter(
    private val context: BaseActivity,
    var notifications: List<Notificacao>
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    override fun getItemCount(): Int = notifications.size

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Position as view type keeps holders from being shared between positions.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_notificacao_item, parent, false)
        return NotificationViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int
    ) {
        val notificacao = notifications[position]
        val activity = context
        val view = holder.itemView
        val tvData = view.findViewById<TextView>(R.id.tvData)


        // Both branches set tvData visibility so a rebound row never keeps a stale date header.
        if (notificacao.exibirData)
        {
            // movimentDate must match yyyy-MM-dd'T'HH:mm:ss or parse throws; both formatters use
            // the device's default locale and time zone, which set the weekday and month names.
            val fullDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .parse(notificacao.movimentDate)
            // Short weekday, two-digit day and short month; year and time are dropped.
            val formattedDate = SimpleDateFormat("EEE, dd MMM")
                .format(fullDate)
            if( tvData != null)
            {
                tvData.text = formattedDate
            }
            if( tvData != null)
            {
                tvData.visibility = View.VISIBLE
            }
        }
        else
        {
            if( tvData != null)
            {
                tvData.visibility = View.GONE
            }
        }

        val titleView = view.findViewById<TextView>(R.id.tvTitulo)
        if( titleView != null)
        {
            titleView.text = notificacao.title
        }

        val messageView = view.findViewById<TextView>(R.id.tvMensagem)
        if( messageView != null)
        {
            messageView.text = notificacao.message
        }

        val iconView = view.findViewById<ImageView>(R.id.ivIcone)
        // Read rows get the hint colour on title, message and icon tint, unread rows black text
        // and the Azul tint; both branches set all three so a rebound row drops its old state.
        if (notificacao.isReadNotification)
        {
            if( titleView != null)
            {
                titleView.setTextColor(ContextCompat.getColor(activity, R.color.Text_Color_Hint))
            }
            if( messageView != null)
            {
                messageView.setTextColor(ContextCompat.getColor(activity, R.color.Text_Color_Hint))
            }
            ImageViewCompat.setImageTintList(
                iconView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.Text_Color_Hint)
                )
            )
        }
        else
        {
            if( titleView != null)
            {
                titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack))
            }
            if( messageView != null)
            {
                messageView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack))
            }
            ImageViewCompat.setImageTintList(
                iconView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.Azul)
                )
            )
        }

        // There is no null check, so the layout must contain clMainLayout; the listener keeps this
        // bind's position and item.
        view.findViewById<View>(R.id.clMainLayout).setOnClickListener(
            NotificationClickListener(position, this, notificacao, activity)
        )
    }
}
