/*
 * RecyclerView adapter that lists a contract's installments. onCreateViewHolder inflates the row,
 * checks that five child views are present and packs them into a RetailCreditDialogBinding.
 * onBindViewHolder fills in the due date, the "sequence of total" label and the amount, then
 * styles the row as paid, overdue or on time. Each row's click goes to MultiActionClickListener
 * with this adapter, the row position and code 1.
 */
package app.contratos.adapter

import androidx.viewbinding.ViewBindings
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.card.flow.MultiActionClickListener
import app.binding.RetailCreditDialogBinding
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.contratos.ContratoParcelasActivity
import br.com.altelio.contadigital.model.response.ContratoItemResponseModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContratoParcelasAdapter(
    val mContexto: BaseActivity,
    val totalParcelas: Int,
    val parcelas: List<ContratoItemResponseModel>
) : RecyclerView.Adapter<ContratoParcelasAdapter.ParcelaViewHolder>() {

    /**
     * Alias getter that returns mContexto unchanged.
     */
    val contexto get() = mContexto

    /**
     * Secondary constructor that lets the installments activity itself serve as the adapter's
     * context.
     */
    constructor(layoutInflaterActivity: ContratoParcelasActivity, qtd_parcelas: Int, listaParcelas: List<ContratoItemResponseModel>) :
        this(mContexto = layoutInflaterActivity, totalParcelas = qtd_parcelas, parcelas = listaParcelas)

    override fun onBindViewHolder(holder: ParcelaViewHolder, position: Int) {
        val item = parcelas[position]
        // The row binding keeps clContent in clContainer.

        val inputParser = SimpleDateFormat("yyyy-MM-dd")
        val outputParser = SimpleDateFormat("dd/MM/yyyy")
        // expirationDate must be in yyyy-MM-dd form, or parse throws. The parsed date is reused
        // below for the overdue check.
        val expDate = inputParser.parse(item.expirationDate)
        (holder.binding.digit3 as TextView).text = outputParser.format(expDate!!)

        (holder.binding.digit4 as TextView).text = mContexto.getString(
            R.string.contrato_parcelas_texto_6,
            item.sequential,
            totalParcelas.toString()
        )
        // A null amount throws here. This is outside the try below, so the empty-text fallback
        // covers only formatting failures.
        val installmentAmount = item.installmentAmount!!
        (holder.binding.digit6 as TextView).text = try {
            // Brazilian currency format, so for example 1234.5 is shown as R$ 1.234,50.
            NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(installmentAmount)
        } catch (e: Exception) {
            ""
        }

        // Both dates are formatted as yyyy-MM-dd strings, so comparing the strings gives date
        // order and ignores the time of day. An installment due today counts as in day; only a
        // date strictly before today is overdue.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd")
        val installmentDate = inputFormatter.format(expDate)
        val today = inputFormatter.format(Date())
        val isInDay = installmentDate >= today

        // mutate() gives this row its own drawable state, so setting its color does not recolor
        // other rows that share the same background. The background must be a GradientDrawable, or
        // the cast throws.
        val layoutDrawable = (holder.binding.clContainer as ConstraintLayout).background.mutate() as GradientDrawable
        // Paid status is inferred only from a non-empty payment date.
        val isPaid = !item.datePayment.isNullOrEmpty()

        // The branches are checked in order, so a paid installment shows as paid even when its
        // date has passed. Every branch sets all text colors and the status visibility because
        // holders are recycled and would otherwise keep a previous row's style.
        when {
            isPaid -> {
                layoutDrawable.setColor(ContextCompat.getColor(mContexto, R.color.disabledButtonBackgroundOpacity50))
                (holder.binding.digit3 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorTimer))
                (holder.binding.digit4 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorTimer))
                (holder.binding.digit6 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorTimer))
                (holder.binding.digit5 as TextView).run {
                    visibility = View.VISIBLE
                    setTextColor(holder.itemView.context.getColor(R.color.colorTimer))
                    text = mContexto.getString(R.string.contratos_lista_contratos_quitada)
                }
            }

            !isInDay -> {
                layoutDrawable.setColor(ContextCompat.getColor(mContexto, R.color.colorWhite))
                (holder.binding.digit3 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorRed))
                (holder.binding.digit4 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorRed))
                (holder.binding.digit6 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorRed))
                (holder.binding.digit5 as TextView).run {
                    visibility = View.VISIBLE
                    setTextColor(holder.itemView.context.getColor(R.color.colorRed))
                    text = mContexto.getString(R.string.contratos_lista_contratos_em_atraso)
                }
            }

            else -> {
                layoutDrawable.setColor(ContextCompat.getColor(mContexto, R.color.colorWhite))
                (holder.binding.digit3 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                (holder.binding.digit4 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                (holder.binding.digit6 as TextView).setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                (holder.binding.digit5 as TextView).visibility = View.GONE
            }
        }

        // A new listener is set on every bind, so it always carries the position this holder was
        // last bound to.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelaViewHolder {
        val view = LayoutInflater.from(mContexto).inflate(
            R.layout.meus_contratos_itens_list_item, parent, false
        )
        // id of the child view reported when it is missing from the layout
        var missingId = R.id.clContent
        // Each lookup first stores its id in missingId, so a failure reports the first view that
        // is missing. The root view must be a ConstraintLayout, or the cast throws.
        val clContent = ViewBindings.findChildViewById<View>(view, R.id.clContent) as ConstraintLayout?
        if (clContent != null) {
            val rootLayout = view as ConstraintLayout
            missingId = R.id.tvData
            val tvData = ViewBindings.findChildViewById<View>(view, R.id.tvData) as TextView?
            if (tvData != null) {
                missingId = R.id.tvParcela
                val tvParcela = ViewBindings.findChildViewById<View>(view, R.id.tvParcela) as TextView?
                if (tvParcela != null) {
                    missingId = R.id.tvStatus
                    val tvStatus = ViewBindings.findChildViewById<View>(view, R.id.tvStatus) as TextView?
                    if (tvStatus != null) {
                        missingId = R.id.tvValor
                        val tvValor = ViewBindings.findChildViewById<View>(view, R.id.tvValor) as TextView?
                        if (tvValor != null) {
                            val itemViewBinding = RetailCreditDialogBinding(
                                rootLayout, clContent, rootLayout, tvData, tvParcela, tvStatus, tvValor, 14
                            )
                            return ParcelaViewHolder(itemViewBinding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found. The exception names that
        // view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The row count comes only from the list size; totalParcelas is used only in the "of total"
     * label.
     */
    override fun getItemCount(): Int {
        return parcelas.size
    }

    /**
     * Inner holder that keeps the binding; binding.root becomes the item view.
     */
    inner class ParcelaViewHolder(val binding: RetailCreditDialogBinding) :
        RecyclerView.ViewHolder(binding.root)

}
