/*
 * Shows a list of Pix statement entries as RecyclerView rows. Each row has a signed, coloured
 * amount, an optional name, an optional date header and a heading line with a date. It also has a
 * collapsible strip of share, receipt and cancel-or-return buttons. onBindViewHolder does all the
 * work: it derives the item's enableCancel flag, picks which buttons show and their backgrounds,
 * and wires their click listeners to listener classes. The list passed in is mutated in place when
 * a row's remove callback runs.
 */
package daldarix

import android.text.Html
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
import br.com.altelio.contadigital.model.response.ExtratoPixResponseModel
import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The list is held by reference, so items removed here also disappear from the caller's list.
 * enableCancel is rewritten on those same objects.
 */
class DaldaRixAdapter(private val mContexto: DaldaRixActivity, private val list: ArrayList<ExtratoPixResponseModel>) : RecyclerView.Adapter<DaldaRixAdapter.DaldaRixViewHolder>() {

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaldaRixViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_extrato_pix_item, parent, false)
        return DaldaRixViewHolder(view)
    }

    override fun onBindViewHolder(holder: DaldaRixViewHolder, position: Int) {
        val item = list[position]

        // Removes this row's item from the list. After a removal, the whole list is redrawn, so
        // every row is rebound with its new index.
        val atualizarTela: () -> Unit = {
            list.remove(item)
            notifyDataSetChanged()
        }

        // clBotoes is the strip that the arrow expands and collapses.
        var llItem: ConstraintLayout = holder.itemView.findViewById(R.id.clBotoes)

        // Each bind starts with the action buttons collapsed. The arrow image is reset below.
        llItem.visibility = View.GONE

        // Overwrites any incoming enableCancel value: only entries with typeStatement 0 can be
        // cancelled. The same typeStatement 0 test later picks the "Pix agendado para" heading.
        if (item.typeStatement == 0){
            item.enableCancel = true
        } else {
            item.enableCancel = false
        }

        var ivDrop = holder.itemView.findViewById<ImageView>(R.id.iv_drop)
        // Resets the arrow to the collapsed icon to match the collapsed strip. A reused holder may
        // still show the expanded icon from an earlier bind.
        ivDrop.setImageResource(R.mipmap.ic_dropdown)

        // The arrow toggles only when at least one action exists. Otherwise its listener is
        // cleared, because a reused holder may still carry one from an earlier bind.
        if (item.shareStatement || item.enableCashBack || item.enableCancel) {
            // Expands or collapses the action buttons of the item
            ivDrop.setOnClickListener {
                if( llItem.visibility == View.VISIBLE){
                    llItem.visibility = View.GONE
                    ivDrop.setImageResource(R.mipmap.ic_dropdown)
                }else{
                    llItem.visibility = View.VISIBLE
                    ivDrop.setImageResource(R.mipmap.ic_dropup)
                }
            }
        } else {
            ivDrop.setOnClickListener(null)
        }

        val btCancelarDevolver = holder.itemView.findViewById<Button>(R.id.btDevolverCancelar)
        val btCompartilhar = holder.itemView.findViewById<Button>(R.id.btCompartilhar)
        val btVerRecibo = holder.itemView.findViewById<Button>(R.id.btVisualizar)

        // Share and receipt always show or hide together. The share button gets the left-edge
        // background when it is the only action. It gets the centre background when a cancel or
        // return button sits beside it.
        if (item.shareStatement) {
            btCompartilhar?.setVisibility(View.VISIBLE)
            btVerRecibo?.setVisibility(View.VISIBLE)
            if (!item.enableCashBack && !item.enableCancel){
                btCompartilhar?.background = ContextCompat.getDrawable(mContexto, R.drawable.botao_item_calendario_esquerdo)
            }else {
                btCompartilhar?.background = ContextCompat.getDrawable(mContexto, R.drawable.botao_item_calendario_centro)
            }
        } else {
            btCompartilhar?.setVisibility(View.GONE)
            btVerRecibo?.setVisibility(View.GONE)
        }

        // Return takes precedence over cancel: when both flags are true, the button reads
        // devolver.
        if (item.enableCashBack) {
            btCancelarDevolver?.setVisibility(View.VISIBLE)
            btCancelarDevolver?.text = mContexto.getString(R.string.devolver)
        } else if (item.enableCancel) {
            btCancelarDevolver?.setVisibility(View.VISIBLE)
            btCancelarDevolver?.text = mContexto.getString(R.string.bt_cancelar)
        } else {
            btCancelarDevolver?.setVisibility(View.GONE)
        }

        // The cancel/return button gets the left-edge background whenever share is shown, or when
        // it is hidden anyway. Only when it is the sole visible action does it get the rounded
        // centre background.
        if (item.shareStatement || !(item.enableCashBack || item.enableCancel)){
            btCancelarDevolver?.background = ContextCompat.getDrawable(mContexto, R.drawable.botao_item_calendario_esquerdo)

        }else {
            btCancelarDevolver?.background = ContextCompat.getDrawable(mContexto, R.drawable.botao_item_calendario_centro_rounded)
        }

        val tvValor = holder.itemView.findViewById<TextView>(R.id.tvValor)
        val ivTipo = holder.itemView.findViewById<ImageView>(R.id.ivTipoOperacao)

        // Debit if nature equals "D" or the value is negative. The same test picks
        // the sent wording below.
        if (item.nature.equals("D", ignoreCase = false) || item.value < 0) {
            tvValor?.setTextColor(ContextCompat.getColor(mContexto, R.color.lightRed))
            ivTipo?.setImageResource(R.mipmap.ic_extrato_debito)
        }else{
            tvValor?.setTextColor(ContextCompat.getColor(mContexto, R.color.colorGreen))
            ivTipo?.setImageResource(R.mipmap.ic_extrato_credito)
        }

        // The pattern groups thousands and always keeps two decimals, using the default locale's
        // separators. Under en-US, 1234.5 prints as "R$ 1,234.50". A negative value gets a leading
        // minus before the prefix.
        tvValor.text = DecimalFormat("R$ ###,###,###,##0.00").format(item.value)

        val tvNome = holder.itemView.findViewById<TextView>(R.id.tvNome)
        // The name view is hidden when there is no name and shown otherwise.
        if (item.name.isNullOrEmpty()) {
            tvNome.visibility = View.GONE
        } else {
            tvNome.visibility = View.VISIBLE
            tvNome.text = item.name
        }

        val tvData = holder.itemView.findViewById<TextView>(R.id.tvData)

        val tvDia = holder.itemView.findViewById<TextView>(R.id.tvDia)
        val tvMes = holder.itemView.findViewById<TextView>(R.id.tvMes)
        val tvDiaSemana = holder.itemView.findViewById<TextView>(R.id.tvDiaSemana)
        val vwSeparador = holder.itemView.findViewById<View>(R.id.vwSeparador)

        // exibirData controls the date header; all four header views toggle as one group.
        if (item.exibirData) {
            tvDia?.visibility = View.VISIBLE
            tvMes?.visibility = View.VISIBLE
            tvDiaSemana?.visibility = View.VISIBLE
            vwSeparador?.visibility = View.VISIBLE

            val locale = Locale("pt", "BR");
            val simpleDateFormatDiaSemana = SimpleDateFormat("EEEE", locale)
            val simpleDateFormatDia = SimpleDateFormat("dd", locale)
            val simpleDateFormatMes = SimpleDateFormat("MMMM", locale)

            // The pt-BR locale makes the month and weekday come out in Portuguese. The day pattern
            // "dd" always gives two digits.
            val date = SimpleDateFormat("yyyy-MM-dd", locale).parse(item.movementDate)

            tvDia?.text = simpleDateFormatDia.format(date)
            tvMes?.text = " de " + simpleDateFormatMes.format(date)
            val diaSemana = simpleDateFormatDiaSemana.format(date)
            // Capitalises only the first character of the weekday name and leaves the rest as
            // formatted.
            tvDiaSemana?.text = diaSemana.substring(0, 1).uppercase(Locale.getDefault()) + diaSemana.substring(1)
        } else {
            tvDia?.visibility = View.GONE
            tvMes?.visibility = View.GONE
            tvDiaSemana?.visibility = View.GONE
            vwSeparador?.visibility = View.GONE
        }

        // Dates that cannot be parsed are shown as an empty text
        tvData.text = Html.fromHtml(
            if (item.typeStatement == 0) "<b>Pix agendado para</b> ${
                try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(("${item.movementDate +" 00:00:00"}").replace("T", " ")).let { data ->
                        SimpleDateFormat("dd/MM/yyyy").let { format -> format.format(data)
                        }
                    }
                } catch (e: Exception) {
                    ""
                }
            }"
            else if (item.nature.equals("D", ignoreCase = false) || item.value < 0) {
                // originMovement is null-checked before a case-sensitive search for "Devolu". This
                // picks the "Devolução" heading over the plain "enviado" one.
                if(item.originMovement != null && item.originMovement!!.contains("Devolu", ignoreCase = false)){
                    "<b>Devolução Pix enviada em</b> ${
                        try {
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(("${item.movementDate}").replace("T", " ")).let { data ->
                                SimpleDateFormat("dd/MM/yyyy HH:mm:ss").let { format -> format.format(data)
                                }
                            }
                        } catch (e: Exception) {
                            ""
                        }
                    }"
                }else {
                    "<b>Pix enviado em</b> ${
                        try {
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(("${item.movementDate}").replace("T", " ")).let { data ->
                                SimpleDateFormat("dd/MM/yyyy HH:mm:ss").let { format -> format.format(data)
                                }
                            }
                        } catch (e: Exception) {
                            ""
                        }
                    }"
                }
            }else if (item.originMovement != null && item.originMovement!!.contains("Devolu", ignoreCase = false)){
                "<b>Estorno Pix recebido em</b> ${
                    try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(("${item.movementDate}").replace("T", " ")).let { data ->
                            SimpleDateFormat("dd/MM/yyyy HH:mm:ss").let { format -> format.format(data)
                            }
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }"
            } else{
                "<b>Pix recebido em</b> ${
                    try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(("${item.movementDate}").replace("T", " ")).let { data ->
                            SimpleDateFormat("dd/MM/yyyy HH:mm:ss").let { format -> format.format(data)
                            }
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }"
            }
        )

        // The share and receipt buttons get the same listener class and item. They differ only in
        // the last argument, 0 or 1.
        if (btCompartilhar != null) {
            btCompartilhar.setOnClickListener(DaldaRixReportClickListener(item, mContexto, 0))
        }

        if (btVerRecibo != null) {
            btVerRecibo.setOnClickListener(DaldaRixReportClickListener(item, mContexto, 1))
        }

        if (btCancelarDevolver != null) {
            // The holder and atualizarTela are handed over so that the listener can remove this
            // item and redraw the list.
            btCancelarDevolver.setOnClickListener(DaldaRixDialogClickListener(item, mContexto, holder, atualizarTela, 0))
        }

    }

    override fun getItemCount(): Int {
        // Reads the live list size, so a removal through atualizarTela shrinks the count before
        // the redraw.
        return list.size
    }

    /**
     * Each position is its own view type. RecyclerView pools holders by type, so a holder is only
     * reused for the same position index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Caches no views: every bind looks each view up again with findViewById.
     */
    class DaldaRixViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
