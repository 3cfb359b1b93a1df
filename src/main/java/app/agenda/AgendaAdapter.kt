/*
 * Binds agenda entries for payments and transfers into RecyclerView rows, with one row layout
 * shared by both kinds. getItemViewType hands each item's itemType to onCreateViewHolder, which
 * picks the holder class. onBindViewHolder branches on the same value to fill the row: it turns a
 * yyyy-MM-dd date, a type and a status into a bold HTML status line, formats the value as
 * Brazilian reais, and wires the action and cancel buttons to CalendarActionClickListener.
 * Expansion state lives in two public position fields that this class only reads. Each row's click
 * passes the adapter and the row's position to SelectionClickListener.
 */
package app.agenda

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.PTRCalendario.PTRCalendarioActivity
import calendar.AgendaItem
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The activity serves two roles: it is the context for colors and drawables, and it is handed to
 * every click listener. items is read by index on each bind and each type query, so it must match
 * what the RecyclerView was last told about.
 */
class AgendaAdapter(
    val activity: PTRCalendarioActivity,
    val items: ArrayList<AgendaItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the position of the row to draw expanded, with -1 meaning no row. This class never
     * writes it or previousExpandedPosition; it only compares them while binding.
     */
    var expandedPosition = -1
    /**
     * A row is expanded only when its position equals expandedPosition and expandedPosition
     * differs from this field. With 3 and 5, row 3 opens; with 3 and 3, every row stays collapsed.
     */
    var previousExpandedPosition = -1


    /**
     * Holds every row whose view type is not 1. It keeps no view references, so binding looks up
     * each view by id on every call.
     */
    class TransferViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            const val VIEW_TYPE_TRANSFER = 0
        }

    }

    /**
     * Holds view type 1 rows. It is inflated from the same layout as transfer rows, so both bind
     * branches find the same view ids.
     */
    class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Returns the item's own itemType unchanged. This means onCreateViewHolder and
     * onBindViewHolder both decide from the same field.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 1 gets a PaymentViewHolder; every other value, including 2, falls through
        // to a TransferViewHolder. Both inflate with attachToRoot false and leave attaching to the
        // RecyclerView.
        if (viewType == 1) {
            val pagamentoView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_ptr_transferencia_agenda_item, parent, false)

            return PaymentViewHolder(pagamentoView)
        }

        val transferencias = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_ptr_transferencia_agenda_item, parent, false)
        return TransferViewHolder(transferencias)
    }


    /**
     * Type 1 items bind as payments and type 2 as transfers. An item of any other type gets a
     * TransferViewHolder, but neither branch runs, so a recycled view keeps whatever it showed
     * before.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val parentActivity = this.activity
        if (items[position].itemType == 1) {
            // This cast holds because getItemViewType returned the same itemType, so
            // onCreateViewHolder built a PaymentViewHolder for it.
            val viewHolder = holder as PaymentViewHolder

            val item = items[position]

            // Together these rewrite the item's yyyy-MM-dd date as day/month/two-digit year for
            // the status line.
            val formato1 = SimpleDateFormat("yyyy-MM-dd")
            val formato2 = SimpleDateFormat("dd/MM/yy")


            val isExpanded = expandedPosition == position && expandedPosition != previousExpandedPosition

            val tvValor = viewHolder.itemView.findViewById<TextView>(R.id.tvValor)
            val visualizar = viewHolder.itemView.findViewById<Button>(R.id.btCompartilhar_item_pg)
            val continuar = viewHolder.itemView.findViewById<Button>(R.id.btVisualizar)
            val tvBeneficiary = viewHolder.itemView.findViewById<TextView>(R.id.tvBeneficiary)
            val tvStatus = viewHolder.itemView.findViewById<TextView>(R.id.tvStatus)
            val clayoutexpand = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cLayoutExpand)
            val ivCancelarPgto = viewHolder.itemView.findViewById<Button>(R.id.ivCancelar)
            val dropDown = viewHolder.itemView.findViewById<ImageView>(R.id.iv_drop)


            // parse reads from the start of paymentDate and throws ParseException unless the text
            // begins in yyyy-MM-dd form. Nothing here catches it, so that format is a precondition
            // on the data.
            val date = formato1.parse(item.paymentDate)
            val dateFinal = formato2.format(date)

            Log.e("Semear", "ptype: ${item.paymentType} pstate: ${item.paymentStatus}")

            // The wording depends first on payment type, then on the status lowercased in the
            // default locale. TIT and CNV give identical boleto texts and REC gives recharge
            // texts. Both "não realizado" and "cancelado pelo usuário" read as cancelled. An
            // unknown status is shown bold as received, a null one prints as the word null, and
            // any other type gives an empty string.
            val statusText = when (item.paymentType) {
                "TIT" -> {
                    when (item.paymentStatus?.lowercase(Locale.getDefault())) {
                        "realizado" -> "<b>Pagamento de boleto realizado</b> em $dateFinal"
                        "agendado" -> "<b>Pagamento de boleto agendado</b> em $dateFinal"
                        "não realizado" -> "<b>Pagamento de boleto cancelado</b> em $dateFinal"
                        "cancelado pelo usuário" -> "<b>Pagamento de boleto cancelado</b> em $dateFinal"
                        else -> "<b>${item.paymentStatus}</b> em $dateFinal"
                    }
                }
                "CNV" -> {
                    when (item.paymentStatus?.lowercase(Locale.getDefault())) {
                        "realizado" -> "<b>Pagamento de boleto realizado</b> em $dateFinal"
                        "agendado" -> "<b>Pagamento de boleto agendado</b> em $dateFinal"
                        "não realizado" -> "<b>Pagamento de boleto cancelado</b> em $dateFinal"
                        "cancelado pelo usuário" -> "<b>Pagamento de boleto cancelado</b> em $dateFinal"
                        else -> "<b>${item.paymentStatus}</b> em $dateFinal"
                    }
                }
                "REC" -> {
                    when (item.paymentStatus?.lowercase(Locale.getDefault())) {
                        "realizado" -> "<b>Recarga realizada</b> em $dateFinal"
                        "agendado" -> "<b>Recarga agendada</b> em $dateFinal"
                        "não realizado" -> "<b>Recarga cancelada</b> em $dateFinal"
                        "cancelado pelo usuário" -> "<b>Recarga cancelada</b> em $dateFinal"
                        else -> "<b>${item.paymentStatus}</b> em $dateFinal"
                    }
                }
                else -> ""
            }


            if(tvValor != null) {
                // The conversion and !! run before the try, so a null value throws out of the
                // bind; only a formatting failure falls back to empty text. The pt-BR currency
                // format turns 1234.5 into R$ 1.234,50.
                val value = item.paymentValue?.toDouble()!!
                tvValor.text = try {
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                        .format(value)
                } catch (e: Exception) {
                    ""
                }
            }

            if(tvBeneficiary != null) {
                // Calling toString on a null beneficiary yields the text null, not an empty view.
                tvBeneficiary.text = item.paymentBeneficiary.toString()
            }

            if(tvStatus != null) {
                // fromHtml renders the <b> tags in statusText as bold; an empty statusText leaves
                // the view blank.
                tvStatus.text = Html.fromHtml(statusText)
            }

            // Only the user-cancelled status takes this path. An item "não realizado" reads as
            // cancelled in the status line but keeps both buttons visible with black text.
            if ( (item.paymentStatus?.lowercase(Locale.getDefault()) == "cancelado pelo usuário") || (item.paymentStatus?.lowercase(Locale.getDefault()) == "cancelado pelo usuário")) {
                // Cancelled items hide the action buttons
                if (visualizar != null) {
                    visualizar.visibility = View.GONE
                }
                if (continuar != null) {
                    continuar.visibility = View.GONE
                }
                if(tvStatus != null) {
                    tvStatus.setTextColor(ContextCompat.getColor(parentActivity, R.color.cinza_2_emprestimo))
                }
            } else {
                // These settings restore visibility and black text because a recycled row may
                // still carry the hidden, grey state of a cancelled item bound earlier.
                if (visualizar != null) {
                    visualizar.visibility = View.VISIBLE
                }
                if (continuar != null) {
                    continuar.visibility = View.VISIBLE
                }
                if(tvStatus != null) {
                    tvStatus.setTextColor(ContextCompat.getColor(parentActivity, R.color.colorBlack))
                }
            }


            if (continuar != null) {
                // Each button gets a listener carrying the item, the activity and an action code:
                // 0 to 2 for payments and 3 to 5 for transfers. Codes 0 and 5 pass the item first
                // and the rest pass the activity first, so CalendarActionClickListener accepts
                // both argument orders.
                continuar.setOnClickListener(CalendarActionClickListener(item, parentActivity, 0))
            }

            if (visualizar != null) {
                visualizar.setOnClickListener(CalendarActionClickListener(parentActivity, item, 1))
            }


            // A cancelable item gets a cancel listener and the centre-shaped background on the
            // visualizar button; other items get the left-shaped background. A non-cancelable row
            // may keep a listener left from recycling, but the code below never shows its cancel
            // button.
            if (item.isCancelable == true){
                ivCancelarPgto?.let {
                    it.setOnClickListener(CalendarActionClickListener(parentActivity, item, 2))
                }

                visualizar.setBackground(ContextCompat.getDrawable(parentActivity,R.drawable.botao_item_calendario_centro))

            } else {
                visualizar.setBackground(ContextCompat.getDrawable(parentActivity,R.drawable.botao_item_calendario_esquerdo))
            }
            // Show or hide the additional content based on the expanded state
            if (isExpanded) {
                // The cancel button appears only when the row is expanded and the item is
                // cancelable. Expanding also turns the arrow 180 degrees and lets the beneficiary
                // wrap to four lines.
                ivCancelarPgto?.visibility = if(item.isCancelable == true) View.VISIBLE else View.GONE
                clayoutexpand?.visibility = View.VISIBLE
                dropDown.rotation = 180f
                tvBeneficiary?.maxLines = 4
            } else {
                ivCancelarPgto?.visibility = View.GONE
                clayoutexpand?.visibility = View.GONE
                dropDown.rotation = 0f
                tvBeneficiary?.maxLines = 1
            }
            // The listener receives this adapter, the position as of this bind, and 0; the
            // transfer branch passes 1 instead.
            holder.itemView.setOnClickListener (SelectionClickListener(this, position, 0) )
        }
        if (items[position].itemType == 2) {
            // This cast holds because any itemType other than 1, including 2, made a
            // TransferViewHolder.
            val viewHolder = holder as TransferViewHolder

            val item = items[position]

            val formato1 = SimpleDateFormat("yyyy-MM-dd")
            val formato2 = SimpleDateFormat("dd/MM/yy")


            val isExpanded =
                expandedPosition == position && expandedPosition != previousExpandedPosition

            val tvValor = viewHolder.itemView.findViewById<TextView>(R.id.tvValor)
            val tvBeneficiary = viewHolder.itemView.findViewById<TextView>(R.id.tvBeneficiary)
            val tvStatus = viewHolder.itemView.findViewById<TextView>(R.id.tvStatus)
            val clayoutexpand =
                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cLayoutExpand)
            val continuar = viewHolder.itemView.findViewById<Button>(R.id.btVisualizar)
            val visualizar = viewHolder.itemView.findViewById<Button>(R.id.btCompartilhar_item_pg)
            val ivCancelarPgto = viewHolder.itemView.findViewById<Button>(R.id.ivCancelar)
            val dropDown = viewHolder.itemView.findViewById<ImageView>(R.id.iv_drop)


            // transferDate carries the same yyyy-MM-dd precondition as paymentDate; a mismatch
            // throws ParseException uncaught.
            val date = formato1.parse(item.transferDate)
            val dateFinal = formato2.format(date)

            // Transfer types are integers: 1 uses TED wording, 2 generic transfer wording and 3
            // its own named wording. The status mapping is the same as for payments, and any other
            // type gives an empty status.
            val statusText = when (item.transferType) {
                1 -> {
                    when (item.transferStatus?.lowercase(Locale.getDefault())) {
                        "realizado" -> "<b>TED enviada</b> em $dateFinal"
                        "agendado" -> "<b>TED agendada</b> em $dateFinal"
                        "não realizado" -> "<b>TED cancelada</b> em $dateFinal"
                        "cancelado pelo usuário" -> "<b>TED cancelada</b> em $dateFinal"
                        else -> "<b>${item.transferStatus}</b> em $dateFinal"
                    }
                }

                2 -> {
                    when (item.transferStatus?.lowercase(Locale.getDefault())) {
                        "realizado" -> "<b>Transferência realizada</b> em $dateFinal"
                        "agendado" -> "<b>Transferência agendada</b> em $dateFinal"
                        "não realizado" -> "<b>Transferência cancelada</b> em $dateFinal"
                        "cancelado pelo usuário" -> "<b>Transferência cancelada</b> em $dateFinal"
                        else -> "<b>${item.transferStatus}</b> em $dateFinal"
                    }
                }

                3 -> {
                    when (item.transferStatus?.lowercase(Locale.getDefault())) {
                        "realizado" -> "<b>Transferência Semear realizada</b> em $dateFinal"
                        "agendado" -> "<b>Transferência Semear agendada</b> em $dateFinal"
                        "não realizado" -> "<b>Transferência Semear cancelada</b> em $dateFinal"
                        "cancelado pelo usuário" -> "<b>Transferência Semear cancelada</b> em $dateFinal"
                        else -> "<b>${item.transferStatus}</b> em $dateFinal"
                    }
                }

                else -> {
                    ""
                }
            }

            if(tvValor != null) {
                val value = item.transferValue!!
                tvValor.text = try {
                    NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                        .format(value.toDouble())
                } catch (e: Exception) {
                    ""
                }
            }

            if(tvBeneficiary != null) {
                tvBeneficiary.text = item.transferBeneficiary.toString()
            }

            if(tvStatus != null) {
                tvStatus.text = Html.fromHtml(statusText)
            }

            if (continuar != null) {
                continuar.setOnClickListener(CalendarActionClickListener(parentActivity, item, 3))
            }

            if (visualizar != null) {
                visualizar.setOnClickListener(CalendarActionClickListener(parentActivity, item, 4))
            }

            // As with payments, only the user-cancelled status hides the buttons and greys the
            // text. The else branch undoes that state on recycled rows.
            if ((item.transferStatus?.lowercase(Locale.getDefault()) == "cancelado pelo usuário") || (item.transferStatus?.lowercase(Locale.getDefault()) == "cancelado pelo usuário")) {
                if (continuar != null) {
                    continuar.visibility = View.GONE
                }
                if (visualizar != null) {
                    visualizar.visibility = View.GONE
                }
                if(tvStatus != null) {
                    tvStatus.setTextColor(ContextCompat.getColor(parentActivity, R.color.cinza_2_emprestimo))
                }
            } else {
                if (continuar != null) {
                    continuar.visibility = View.VISIBLE
                }
                if (visualizar != null) {
                    visualizar.visibility = View.VISIBLE
                }
                if(tvStatus != null) {
                    tvStatus.setTextColor(ContextCompat.getColor(parentActivity, R.color.colorBlack))
                }
            }

            // The cancel listener here uses code 5. The background choice follows the same
            // cancelable rule as payment rows.
            if (item.isCancelable == true){
                ivCancelarPgto?.let {
                    it.setOnClickListener(CalendarActionClickListener(item, parentActivity, 5))
                }
                visualizar.setBackground(ContextCompat.getDrawable(parentActivity,R.drawable.botao_item_calendario_centro))
            } else {
                visualizar.setBackground(ContextCompat.getDrawable(parentActivity,R.drawable.botao_item_calendario_esquerdo))
            }

            // Show or hide the additional content based on the expanded state
            if (isExpanded) {
                ivCancelarPgto?.visibility = if(item.isCancelable == true) View.VISIBLE else View.GONE
                clayoutexpand?.visibility = View.VISIBLE
                dropDown.rotation = 180f
                tvBeneficiary.maxLines = 4
            } else {
                ivCancelarPgto?.visibility = View.GONE
                clayoutexpand?.visibility = View.GONE
                dropDown.rotation = 0f
                tvBeneficiary.maxLines = 1
            }

            // The position is fixed when the row is bound, so if items move without a rebind, the
            // listener still reports the old index.
            holder.itemView.setOnClickListener (SelectionClickListener(this, position, 1) )
        }

    }
}
