/*
 * Builds the account statement in one RecyclerView. Statement entries come first, then, only when
 * scheduled entries exist, a title row followed by those entries. Each position is its own view
 * type, so onCreateViewHolder picks the layout from the position and onBindViewHolder fills it
 * using the same position ranges. Statement rows are filled by ExtratoViewHolder.bind, then given
 * sign colors, an observation line and share, view and expand listeners; balance rows get only
 * bind. Scheduled rows build their own value, status text and buttons, and clicks go to
 * ExpandClickListener and ExtratoActionListener, which call back into the activity.
 */
package extrato.list

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.ExtratoResponseModel
import br.com.altelio.contadigital.ui.extrato.ExtratoActivity
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ExtratoAdapter(private val activity: ExtratoActivity,
                     val items: ArrayList<ExtratoResponseModel> = arrayListOf(),
                     private val itemsAgendados: ArrayList<ExtratoResponseModel> = arrayListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to the tapped statement row's position just before every row is rebound; -1 means no row
     * has been tapped.
     */
    var selectedPosition = -1

    // Each position gets its own view type so onCreateViewHolder can pick the layout by position
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun getItemCount(): Int {
        // With no scheduled entries there is no title row either. Example: 3 entries and 2
        // scheduled give 6 rows, with 0 to 2 the entries, 3 the title and 4 and 5 the scheduled
        // ones.
        if (itemsAgendados.isEmpty())
            return items.size
        else
            return items.size + itemsAgendados.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ExtratoViewHolder

        when {
            position < items.size -> {
                // Balance rows only get bind: no sign coloring, observation text or click
                // listeners.
                if (items[position].description.toString() == "SALDO ANTERIOR" || items[position].description.toString() == "SALDO" || items[position].description.toString() == "SALDO DO DIA" ) {
                    viewHolder.bind(activity, items[position])
                } else {
                    val item = items[position]
                    // Passing items.size means expanding the final statement row scrolls one
                    // position further, onto the scheduled title when it exists.
                    val lastPosition = items.size

                    viewHolder.bind(activity, item)

                    val clCompartilhar = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clCompartilhar)
                    // The share panel is hidden on every bind, so the rebind triggered by a row
                    // tap collapses any open panel.
                    clCompartilhar.visibility = View.GONE

                    val ivDrop = viewHolder.itemView.findViewById<ImageView>(R.id.iv_drop)

                    ivDrop.setOnClickListener(
                            ExpandClickListener(
                                    clCompartilhar,
                                    ivDrop,
                                    position,
                                    lastPosition,
                                    activity,
                                    1
                            )
                    )

                    val tvValor = viewHolder.itemView.findViewById<TextView>(R.id.tvValor)
                    val ivTipoOperacao = viewHolder.itemView.findViewById<ImageView>(R.id.ivTipoOperacao)

                    // The sign is read from the raw value text: any '-' means debit, shown red
                    // with the debit icon; anything else is a credit in green.
                    if (item.value.contains("-")) {
                        tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.lightRed))
                        ivTipoOperacao?.setImageResource(R.mipmap.ic_extrato_debito)
                    } else {
                        tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen))
                        ivTipoOperacao?.setImageResource(R.mipmap.ic_extrato_credito)
                    }

                    if (item.description == "SALDO DO DIA") {
                        if (item.value.contains("-")) {
                          tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.lightRed))
                        } else {
                         tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.saldoAnterior))
                        }
                    }

                    val tvObsevacao = viewHolder.itemView.findViewById<TextView>(R.id.tvObservacao)
                    // The observation wins, favoredName is the fallback, and with neither the line
                    // is hidden.
                    val observacao = if (item.observation.isNullOrEmpty()) {
                        if (item.favoredName.isNullOrEmpty()) {
                            null
                        } else {
                            item.favoredName
                        }
                    } else {
                        item.observation
                    }
                    if (observacao.isNullOrEmpty()) {
                        tvObsevacao.visibility = View.GONE
                    } else {
                        tvObsevacao.text = observacao
                    }

                    // Share opens details through id 3. View reaches the listener's fallback
                    // branch through id 4 and opens the receipt screen for the payment type.
                    viewHolder.itemView.findViewById<Button>(R.id.btCompartilhar)?.setOnClickListener(
                            ExtratoActionListener(
                                    activity,
                                    item,
                                    3
                            )
                    )

                    viewHolder.itemView.findViewById<Button>(R.id.btVisualizar)?.setOnClickListener(
                            ExtratoActionListener(
                                    item,
                                    activity,
                                    4
                            )
                    )

                    // A tap on the row records its position and rebinds the whole list through
                    // notifyDataSetChanged.
                    viewHolder.itemView.setOnClickListener {
                        selectedPosition = position
                        notifyDataSetChanged()
                    }
                }
            }

            // The title row sits at items.size, right after the last statement entry.
            itemsAgendados.isNotEmpty() && position == items.size -> {

                val tvTitle = viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)
                // The singular is used only for exactly one scheduled entry.
                tvTitle?.text = when (itemsAgendados.size) {
                    1 -> "AGENDAMENTO"
                    else -> "AGENDAMENTOS"
                }
            }

            // Scheduled entries start one past the title row, hence the extra -1. Example: with 3
            // entries, position 4 maps to itemsAgendados[0].
            itemsAgendados.isNotEmpty() && position - items.size - 1 < itemsAgendados.size -> {
                val item = itemsAgendados[position - items.size - 1]
                // This equals getItemCount, so opening the last scheduled row asks to scroll to
                // the count itself.
                val lastPosition = items.size + itemsAgendados.size + 1
                var descricao = ""

                val tvValor = viewHolder.itemView.findViewById<TextView>(R.id.tvValor)
                val value = item.value.toDouble()
                // Prefixes R$ and keeps two decimals, grouping in threes with the default locale's
                // symbols. For example, 1234.5 becomes R$ 1,234.50 under an English locale and R$
                // 1.234,50 under Brazilian Portuguese.
                val formatter = DecimalFormat("R$ ##,###,###,##0.00")
                tvValor?.text = formatter.format(value)

                // Loan payments (EMP prefix) use the saldoAnterior color; every other scheduled
                // entry is red.
                if (item.paymentType.startsWith("EMP")) {
                    tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.saldoAnterior))
                } else {
                    tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.lightRed))
                }

                val tvStatus = viewHolder.itemView.findViewById<TextView>(R.id.tvStatus)

                // Data para exibição no agendado
                val dateParse = item.date!!
                val parse = SimpleDateFormat("yyyy-MM-dd")
                val formattedParse = SimpleDateFormat("dd/MM/yyyy")
                val dataAgendada = try {
                    formattedParse.format(parse.parse(dateParse))
                } catch (e: Exception) {

                    ""

                }
                // A payment type outside these seven leaves descricao empty, so the status text is
                // blank.
                when (item.paymentType) {
                    "CNV" -> {
                        descricao = "<b>Pagamento de boleto agendado</b> para $dataAgendada"
                    }

                    "DOC" -> {
                        descricao = "<b>Transferência agendada</b> para $dataAgendada"
                    }

                    "EMP" -> {
                        descricao = "<b>Pagamento de empréstimo agendado</b> para $dataAgendada"
                    }

                    "REC" -> {
                        descricao = "<b>Recarga agendada</b> para $dataAgendada"
                    }

                    "TEC" -> {
                        descricao = "<b>Transferência agendada</b> para $dataAgendada"
                    }

                    "TED" -> {
                        descricao = "<b>Transferência agendada</b> para $dataAgendada"
                    }

                    "TIT" -> {
                        descricao = "<b>Pagamento de boleto agendado</b> para $dataAgendada"
                    }
                }

                // fromHtml renders the bold markup around the lead phrase.
                tvStatus?.text = Html.fromHtml(descricao)

                // View and share both open details, through ids 0 and 1; id 1 throws if the item
                // id is null.
                viewHolder.itemView.findViewById<Button>(R.id.btVisualizar)?.setOnClickListener(
                        ExtratoActionListener(
                                item,
                                activity,
                                0
                        )
                )

                viewHolder.itemView.findViewById<Button>(R.id.btCompartilhar_item_pg)?.setOnClickListener(
                        ExtratoActionListener(
                                activity,
                                item,
                                1
                        )
                )

                // The cancel listener is set only when the button has none, so a rebound holder
                // keeps the listener made for the item it was first bound to.
                viewHolder.itemView.findViewById<Button>(R.id.ivCancelar)?.run {
                    if (!this.hasOnClickListeners())
                        setOnClickListener(ExtratoActionListener(item, activity, 2))
                }

                val clExpand = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cLayoutExpand)

                val ivDrop = viewHolder.itemView.findViewById<ImageView>(R.id.iv_drop)
                ivDrop.setOnClickListener(ExpandClickListener(clExpand, ivDrop, position, lastPosition, activity, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType equals the position, so the same ranges as in onBindViewHolder choose the
        // layout.
        val resourceId: Int = when {

            // Only SALDO and SALDO DO DIA get their own layouts; SALDO ANTERIOR and ordinary
            // entries use the item layout.
            viewType < items.size -> {
                when (items[viewType].description.toString()) {
                    "SALDO" -> R.layout.list_extrato_saldo_anterior
                    "SALDO DO DIA" -> R.layout.list_extrato_saldo_dia
                    else -> R.layout.list_extrato_item
                }
            }

            // This is reached only when scheduled entries exist, since otherwise the largest
            // viewType is items.size - 1.
            viewType == items.size -> R.layout.list_extrato_agendamento_title

            else -> R.layout.list_extrato_agendamento_item
        }
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
        return ExtratoViewHolder(view as View)
    }

    /**
     * view!! throws if a null view is passed.
     */
    class ExtratoViewHolder(view: View?): RecyclerView.ViewHolder(view!!){
        fun bind(activity: ExtratoActivity, item: ExtratoResponseModel) {
            // A Brazilian Portuguese locale makes weekday and month names Portuguese whatever the
            // device language.
            val locale = Locale("pt", "BR")

            val tvDia = itemView.findViewById<TextView>(R.id.tvDia)
            val tvMes = itemView.findViewById<TextView>(R.id.tvMes)
            val tvDiaSemana = itemView.findViewById<TextView>(R.id.tvDiaSemana)
            val vwSeparador = itemView.findViewById<View>(R.id.vwSeparador)
            val tvTitulo = itemView.findViewById<TextView>(R.id.tvTitulo)
            val tvValor = itemView.findViewById<TextView>(R.id.tvValor)
            val ivDrop = itemView.findViewById<ImageView>(R.id.iv_drop)

            val data = item.date

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
            // A date that fails to parse throws ParseException here, and nothing in bind catches
            // it.
            val date = dateFormat.parse(data)
            val dayWeek: String = SimpleDateFormat("EEEE", locale).format(date)
            val dia: String = SimpleDateFormat("dd", locale).format(date)
            val mes: String = SimpleDateFormat("MMMM", locale).format(date)

            tvDia?.text = dia
            tvMes?.text = " de $mes"
            // Capitalizes only the first letter of the weekday name.
            tvDiaSemana?.text = dayWeek.substring(0,1).uppercase(Locale.getDefault()) + dayWeek.substring(1)

            // exibirData shows or hides the whole date header: day, month, weekday and separator.
            if (item.exibirData) {
                tvDia?.visibility = View.VISIBLE
                tvMes?.visibility = View.VISIBLE
                tvDiaSemana?.visibility = View.VISIBLE
                vwSeparador?.visibility = View.VISIBLE
            } else {
                tvDia?.visibility = View.GONE
                tvMes?.visibility = View.GONE
                tvDiaSemana?.visibility = View.GONE
                vwSeparador?.visibility = View.GONE
            }

            if (item.canShare) {
                ivDrop?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the row keeps the arrow's space even when sharing
                // is off.
                ivDrop?.visibility = View.INVISIBLE
            }

            // Balance descriptions get titles from string resources; any other description is
            // shown as is.
            if (item.description == "SALDO ANTERIOR"){
                tvTitulo?.text = activity.getString(R.string.extrato_item_saldo_anterior)
            } else
            if (item.description == "SALDO DO DIA"){
                tvTitulo?.text = activity.getString(R.string.extrato_item_saldo_dia)
            } else if (item.description == "SALDO"){
                tvTitulo?.text = activity.getString(R.string.extrato_item_saldo)
            } else {
                tvTitulo?.text = item.description
            }

            val value = item.value.toDouble()
            val formatter = DecimalFormat("R$ ##,###,###,##0.00")
            tvValor.text = formatter.format(value).toString()

            // Only the day's balance colors both title and value: red when negative, saldoAnterior
            // otherwise.
            if (item.description == "SALDO DO DIA") {
                if (item.value.contains("-")) {
                    tvTitulo?.setTextColor(ContextCompat.getColor(activity, R.color.lightRed))
                    tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.lightRed))
                } else {
                    tvTitulo?.setTextColor(ContextCompat.getColor(activity, R.color.saldoAnterior))
                    tvValor?.setTextColor(ContextCompat.getColor(activity, R.color.saldoAnterior))
                }
            }
        }
    }
}
