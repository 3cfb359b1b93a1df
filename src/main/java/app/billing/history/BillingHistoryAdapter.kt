/*
 * Shows a billing history list with a header row at position 0 and one row per BilletModel after
 * it, so the list index is always the adapter position minus one. onCreateViewHolder picks the
 * layout from the view type, and getItemViewType sets that type to the position itself.
 * onBindViewHolder then either toggles the empty-list message on the header or fills a history row
 * with date, amount, description and a status badge. Each history row also gets a ClickDispatcher
 * bound to its model and the hosting activity.
 */
package app.billing.history

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.BilletModel
import br.com.altelio.contadigital.ui.geracao_de_cobranca.GeracaoCobrancaPasso1Activity
import app.clicks2.ClickDispatcher
import util.AppUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Density pixels to pixels, through the shared helper. */
private fun Int.dpToPx(): Int = AppUtils.dpToPx(this)

internal class BillingHistoryAdapter(mContexto: GeracaoCobrancaPasso1Activity, val items: List<BilletModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity: Activity = mContexto

    // Holds no view references, so each bind looks its views up by id.
    class BillingHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val TITLE_VIEW_TYPE = 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BillingHistoryViewHolder).let { h ->
            if(position == 0) {
                h.itemView.findViewById<TextView>(R.id.tvListaVazia).apply {
                    visibility = if(items.isNotEmpty()) View.GONE else View.VISIBLE
                }
            } else if(position > 0){
                // Offset by one because position 0 is the header, so position 1 binds items[0].
                items[position-1].let { model ->
                    h.itemView.apply {
                        findViewById<View>(R.id.clCobrancaHistoryCell).setOnClickListener(ClickDispatcher(activity, model, 9))

                        // issue_date is parsed as yyyy-MM-dd and shown as day/month here and as
                        // the year in the next view. A null or differently shaped value throws,
                        // and the catch leaves the text empty. The formatters are built on every
                        // bind and use the default locale.
                        findViewById<TextView>(R.id.cellData).apply {
                            this.text = try {
                                SimpleDateFormat("yyyy-MM-dd").let { fMat ->
                                    SimpleDateFormat("dd/MM").format(fMat.parse(model.issue_date))
                                }
                            } catch (e: Exception) {
                                ""
                            }
                        }
                        findViewById<TextView>(R.id.cellDataYear).apply {
                            this.text = try {
                                SimpleDateFormat("yyyy-MM-dd").let { fMat ->
                                    SimpleDateFormat("yyyy").format(fMat.parse(model.issue_date))
                                }
                            } catch (e: Exception) {
                                ""
                            }
                        }
                        findViewById<TextView>(R.id.cellCobranca).apply {
                            // A null value shows a fixed zero amount. Otherwise the pt-BR currency
                            // format gives the R$ prefix, a period as thousands separator and a
                            // comma before the decimals.
                            this.text = model.value.let { value ->
                                if(value == null) "R$ 0,00" else try {
                                    NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(value)
                                } catch (e: Exception) { "" }
                            }
                        }
                        findViewById<TextView>(R.id.cellCobrancaDesc).apply {
                            this.text = model.description
                        }
                        findViewById<TextView>(R.id.cellStatus).apply {
                            this.text = model.billet_status_description

                            // mutate gives this view its own drawable state, so changing the
                            // stroke does not alter other views that share the same background.
                            // The cast throws if the background is not a GradientDrawable.
                            background.mutate().let { backgroundMutate ->
                                val shape: GradientDrawable = backgroundMutate as GradientDrawable

                                // Each status from 1 to 7 sets a 1 dp border colour. Any other
                                // value leaves the border as it was, which on a recycled view is
                                // the colour from its previous bind.
                                when(model.billet_status) {
                                    1 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.gray_s_light))
                                    2 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.colorRed))
                                    3 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.colorPrimary))
                                    4 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.colorPrimary))
                                    5 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.colorYellow))
                                    6 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.colorRed))
                                    7 -> shape.setStroke(1.dpToPx(), ContextCompat.getColor(activity, R.color.colorRed))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because the view type equals the position, only position 0 matches TITLE_VIEW_TYPE and
        // gets the title layout. Every other position inflates a history cell.
        val view: View = if(viewType == BillingHistoryViewHolder.TITLE_VIEW_TYPE) {
            LayoutInflater.from(parent.context).inflate(R.layout.geracao_cobranca_title_cell, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.geracao_cobranca_history_cell, parent, false)
        }
        return BillingHistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The extra row is the header.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
