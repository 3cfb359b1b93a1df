/*
 * Shows a list of retail contracts in a RecyclerView and wires each row's buttons to actions.
 * onCreateViewHolder inflates the row layout and requires all of its views to be present.
 * onBindViewHolder fills in the texts, maps the status to an enum that sets the status label, its
 * color and which single button is visible, and attaches listeners. The refresh button leads
 * through RowActionClickListener to owner.checkStatus, and ContractListUpdater then writes the
 * returned contract back into retailContractList at the bound position. retailContractList and
 * context are therefore shared with those listener classes.
 */
package retail.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.mainthread.RetailContractBridge
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardFlowBinding
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel
import br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractActivity
import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum

internal class ContractAdapter(
    activityContext: RetailContractActivity,
    val retailContractList: ArrayList<RetailContractModel>,
    val owner: RetailContractBridge
) : RecyclerView.Adapter<ContractAdapter.ContractViewHolder>() {
    /**
     * Kept as BaseActivity so the listeners can start activities and reach legacyBridge through
     * the adapter.
     */
    val context: BaseActivity = activityContext

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        val contract = retailContractList[position]
        val binding = holder.binding
        // The contract number, date and hour go into the binding slots used for them here.
        binding.confirmButton.text = contract.contract.toString()
        binding.imageView.text = contract.date
        binding.titleText.text = contract.hour
        // One enum value drives the status text, its color and the button choice below, so these
        // three always agree.
        val statusEnum = RetailContractStatusEnum.findClosestMatch(contract.status)
        binding.subtitleText.apply {
            text = statusEnum.status
            setTextColor(this@ContractAdapter.context.resources.getColor(statusEnum.color, null))
        }
        // Rows are recycled, so all three buttons are hidden first. Without this, a reused row
        // could keep a button that was shown for an earlier contract.
        val confirm = binding.actionButton
        confirm.visibility = View.GONE
        val refresh = binding.secondaryButton
        refresh.visibility = View.GONE
        val next = binding.stepButton
        next.visibility = View.GONE
        // At most one button ends up visible. Any other status leaves all three hidden.
        when (statusEnum) {
            RetailContractStatusEnum.PENDENT -> confirm.visibility = View.VISIBLE
            RetailContractStatusEnum.PROCESSING -> refresh.visibility = View.VISIBLE
            RetailContractStatusEnum.CONFIRMED,
            RetailContractStatusEnum.CANCELED,
            RetailContractStatusEnum.EXPIRED -> next.visibility = View.VISIBLE
            else -> {}
        }
        // The listeners are rebuilt on every bind so they capture this row's contract and position
        // rather than those of an earlier contract shown in the same view.
        confirm.setOnClickListener(ContractDetailClickListener(0, contract, this))
        next.setOnClickListener(ContractDetailClickListener(1, contract, this))
        refresh.setOnClickListener(RowActionClickListener(position, contract, this))

        holder.itemView.setOnClickListener(ItemClickListener(0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.row_retail_contract, parent, false)

        // Remembers the first required view that is missing from the layout
        var missingId: Int? = null
        // For each lookup, a missing view records its ID only if none is recorded yet, so the
        // first missing view in this order is the one reported. All ten views are required,
        // including tvDataLabel, which the binding below does not receive.
        val btnRefresh: AppCompatButton? = ViewBindings.findChildViewById<View>(inflatedView, R.id.btnRefresh) as AppCompatButton? ?: if (missingId == null) { missingId = R.id.btnRefresh; null } else null
        val btnVerify: AppCompatButton? = ViewBindings.findChildViewById<View>(inflatedView, R.id.btnVerify) as AppCompatButton? ?: if (missingId == null) { missingId = R.id.btnVerify; null } else null
        val ivNextArrow: AppCompatImageView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.ivNextArrow) as AppCompatImageView? ?: if (missingId == null) { missingId = R.id.ivNextArrow; null } else null
        val tvContractLabel: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvContractLabel) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvContractLabel; null } else null
        val tvContractValue: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvContractValue) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvContractValue; null } else null
        val tvDataLabel: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvDataLabel) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvDataLabel; null } else null
        val tvDataValue: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvDataValue) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvDataValue; null } else null
        val tvHourLabel: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvHourLabel) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvHourLabel; null } else null
        val tvHourValue: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvHourValue) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvHourValue; null } else null
        val tvStatus: AppCompatTextView? = ViewBindings.findChildViewById<View>(inflatedView, R.id.tvStatus) as AppCompatTextView? ?: if (missingId == null) { missingId = R.id.tvStatus; null } else null

        if (missingId != null) {
            val resourceName = inflatedView.resources.getResourceName(missingId)
            // The message gives the full resource name from getResourceName, which identifies the
            // layout entry to restore.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The !! checks cannot fail here, because missingId is still null only when every lookup
        // succeeded. The layout's root must be a ConstraintLayout, or the cast throws
        // ClassCastException.
        val binding = CardFlowBinding(
            inflatedView as ConstraintLayout,
            btnRefresh!!,
            btnVerify!!,
            ivNextArrow!!,
            tvContractLabel!!,
            tvContractValue!!,
            tvDataValue!!,
            tvHourLabel!!,
            tvHourValue!!,
            tvStatus!!
        )

        return ContractViewHolder(binding)
    }

    override fun getItemCount(): Int = retailContractList.size

    /**
     * The holder keeps the binding so that binding a row does not search the view tree again.
     */
    inner class ContractViewHolder(
        val binding: CardFlowBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
