/*
 * Lists terms in a RecyclerView. onCreateViewHolder builds a RowTermosBinding from the row layout
 * after checking each required child. onBindViewHolder fills in the title, hides the separator on
 * the last row and hands row taps to ClickDispatcher with code 28. activityContext is also read by
 * ShowTermsDialogFunction to show its dialog.
 */
package app.terms

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TermsAccountResponseModel

import binding.RowTermosBinding
import app.clicks2.ClickDispatcher

class TermsAdapter(val activityContext: AppCompatActivity,
                   private val termsAccountList: List<TermsAccountResponseModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a TermsViewHolder.
        val item = holder as TermsViewHolder

        val binding = termsAccountList[position]
        val title = binding.name
        item.termsTitle.text = title
        // Worked example: with 3 items, only position 2 hides its separator. INVISIBLE keeps the
        // separator's space, so the row height does not change.
        item.separator.visibility = if(termsAccountList.size-1 == position) View.INVISIBLE else View.VISIBLE
        // A new dispatcher is set on each bind, so a recycled row always refers to the item now
        // shown.
        item.mainLayout.setOnClickListener(ClickDispatcher(this, binding, 28))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_termos, parent, false)
        val layout = view as ConstraintLayout
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.ivSeguir
        // Each lookup is nested in the previous one's null check. missingId therefore names the
        // first absent child, checked in the order ivSeguir, tvTermoTitle, tvTermosTitle,
        // vwSeparador.
        val ivSeguir = ViewBindings.findChildViewById<View>(view, R.id.ivSeguir) as ImageView?
        if (ivSeguir != null) {
            missingId = R.id.tvTermoTitle
            val tvTermoTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTermoTitle) as TextView?
            if (tvTermoTitle != null) {
                missingId = R.id.tvTermosTitle
                val tvTermosTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTermosTitle) as TextView?
                if (tvTermosTitle != null) {
                    missingId = R.id.vwSeparador
                    val vwSeparador = ViewBindings.findChildViewById<View>(view, R.id.vwSeparador)
                    if (vwSeparador != null) {
                        // The same ConstraintLayout is passed in both of the first two places. The
                        // last argument, 20, is passed as it stands.
                        val binding = RowTermosBinding(layout, layout, ivSeguir, tvTermoTitle, tvTermosTitle, vwSeparador, 20)
                        return TermsViewHolder(binding)
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the message carries the resource
        // name of the id that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return termsAccountList.size
    }

    /**
     * Keeps only the three views that onBindViewHolder writes to. The other bound views stay
     * reachable through the binding alone.
     */
    class TermsViewHolder(itemBinding: RowTermosBinding): RecyclerView.ViewHolder(itemBinding.root){
        val termsTitle: TextView = itemBinding.tvTermosTitle
        val mainLayout: ConstraintLayout = itemBinding.clMainLayout
        val separator: View = itemBinding.vwSeparador
    }
}
