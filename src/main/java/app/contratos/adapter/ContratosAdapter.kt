/*
 * RecyclerView adapter that lists contracts. onCreateViewHolder inflates each row, checks that six
 * child views are present and packs them into a DialogBinding. onBindViewHolder shows the contract
 * number, the next due date with the number of installments left, and an overdue marker. Each
 * row's click goes to MultiActionClickListener with this adapter, the position and code 2.
 */
package app.contratos.adapter

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogBinding
import app.card.flow.MultiActionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.contratos.ContratosActivity
import br.com.altelio.contadigital.model.response.ContratoResponseModel
import java.text.SimpleDateFormat
import java.util.Locale

class ContratosAdapter(
    val mContexto: BaseActivity,
    val contratos: List<ContratoResponseModel>
) : RecyclerView.Adapter<ContratosAdapter.ContratoViewHolder>() {

    /**
     * Alias getter that returns mContexto unchanged.
     */
    val contexto get() = mContexto

    /**
     * Secondary constructor that lets the contracts activity serve as the adapter's context.
     */
    constructor(layoutInflaterActivity: ContratosActivity, listaContratos: List<ContratoResponseModel>) :
        this(mContexto = layoutInflaterActivity, contratos = listaContratos)

    override fun onBindViewHolder(holder: ContratoViewHolder, position: Int) {
        val item = contratos[position]
        // The row binding keeps tvNumero in progressView, tvDescricao in titleText and
        // vwSeparador in containerView.

        (holder.binding.progressView as TextView).text =
            mContexto.getString(R.string.contratos_lista_contratos_numero, item.contractNumber)

        // A null nextExpiration throws here, outside the try. Only a date that fails to parse
        // falls back to an empty date.
        val fullDate = item.nextExpiration!!
        val inputParser = SimpleDateFormat("yyyy-MM-dd")
        val outputParser = SimpleDateFormat("dd/MM/yyyy")
        val nextInstallmentExpiration  = try {
            val expDate = inputParser.parse(fullDate)
            outputParser.format(expDate!!)
        } catch (e: Exception) {
            ""
        }
        // Installments left is the total count minus the paid count; for example, 12 and 5 give
        // "7". If more are paid than the total, the result is negative.
        val numberInstallmentsLeft = (item.numberPlots - item.parcelsPays).toString()
        holder.binding.titleText.text = mContexto.getString(
            R.string.contratos_lista_contratos_observacao,
            nextInstallmentExpiration,
            numberInstallmentsLeft
        )

        // The match ignores case in the default locale, so "Em Atraso" also shows the marker. A
        // null status hides it.
        if (item.statusContract?.lowercase(Locale.getDefault())?.contains("em atraso") == true) {
            (holder.binding.containerView as View).visibility = View.VISIBLE
        } else {
            (holder.binding.containerView as View).visibility = View.GONE
        }

        // A new listener is bound on each bind with the current position.
        holder.itemView.setOnClickListener(MultiActionClickListener(this, position, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContratoViewHolder {
        val view = LayoutInflater.from(mContexto).inflate(
            R.layout.meus_contratos_list_item,
            parent, false
        )
        // id of the child view reported when it is missing from the layout
        var missingId = R.id.clContent
        // missingId is updated before each lookup, so the thrown message names the first view that
        // is absent. The root view must be a ConstraintLayout.
        val clContent = ViewBindings.findChildViewById<View>(view, R.id.clContent) as ConstraintLayout?
        if (clContent != null) {
            val rootLayout = view as ConstraintLayout
            missingId = R.id.ivSeguir
            val ivSeguir = ViewBindings.findChildViewById<View>(view, R.id.ivSeguir) as ImageView?
            if (ivSeguir != null) {
                missingId = R.id.tvDescricao
                val tvDescricao = ViewBindings.findChildViewById<View>(view, R.id.tvDescricao) as TextView?
                if (tvDescricao != null) {
                    missingId = R.id.tvEmAtraso
                    val tvEmAtraso = ViewBindings.findChildViewById<View>(view, R.id.tvEmAtraso) as TextView?
                    if (tvEmAtraso != null) {
                        missingId = R.id.tvNumero
                        val tvNumero = ViewBindings.findChildViewById<View>(view, R.id.tvNumero) as TextView?
                        if (tvNumero != null) {
                            missingId = R.id.vwSeparador
                            // The separator is only required to be a View; no narrower type is
                            // checked.
                            val vwSeparador: View? = ViewBindings.findChildViewById<View>(view, R.id.vwSeparador)
                            if (vwSeparador != null) {
                                val itemViewBinding = DialogBinding(
                                    rootLayout, clContent, rootLayout, ivSeguir,
                                    tvDescricao, tvEmAtraso, tvNumero, vwSeparador
                                )
                                return ContratoViewHolder(itemViewBinding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * One row per contract in the list.
     */
    override fun getItemCount(): Int {
        return contratos.size
    }

    /**
     * Inner holder; the binding's rootLayout becomes the item view.
     */
    inner class ContratoViewHolder(val binding: DialogBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

}
