/*
 * Shows the user's Pix keys in a RecyclerView, one row per key, with the key as the title. A
 * status-dependent subtitle appears only when statusRevPort is set. onCreateViewHolder checks that
 * the row layout has its three expected children, wraps them in an ImageTextBinding and raises an
 * error naming the first child it cannot find. onBindViewHolder resets the recycled row, applies
 * the status rules and sets a MultiActionClickListener that carries the row's position.
 */
package animation

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.PixChaveResponseModel

import app.binding.ImageTextBinding

import app.card.flow.MultiActionClickListener


import app.pinentry.BaseActivity

class PixKeyListAdapter(
    val context: BaseActivity,
    pixKeys: ArrayList<PixChaveResponseModel>,
    val onItemClick: (PixChaveResponseModel) -> Unit
) : RecyclerView.Adapter<PixKeyListAdapter.PixKeyViewHolder>() {

    /**
     * The same ArrayList passed in, exposed as a read-only List but not copied, so changes made to
     * it by the caller show up here.
     */
    val keys: List<PixChaveResponseModel> = pixKeys

    override fun onBindViewHolder(holder: PixKeyViewHolder, position: Int) {
        val key = keys[position]
        val binding = holder.binding
        // Resets the icon to visible on every bind. A recycled row may have had it hidden by a
        // previous key's status.
        binding.imageView.visibility = View.VISIBLE
        binding.titleText.text = key.key
        // With a null or empty status, the subtitle stays hidden.
        binding.subtitleText.visibility = View.GONE
        if (!key.statusRevPort.isNullOrEmpty()) {
            binding.titleText.text = key.key
            // OPEN and WAITING_RESOLUTION look the same: yellow text with pix_chave_txt52 and the
            // icon hidden. COMPLETED and CONFIRMED both use green with pix_chave_txt53, but only
            // CONFIRMED keeps the icon. CANCELLED uses red with pix_chave_txt54.
            when (key.statusRevPort) {
                "OPEN" -> {
                    with(binding.subtitleText) {
                        visibility = View.VISIBLE
                        // reivPort is joined with a space to the localized text, so a null
                        // reivPort would show up as the word "null".
                        text = key.reivPort + " " + this@PixKeyListAdapter.context.getText(R.string.pix_chave_txt52)
                        setTextColor(this@PixKeyListAdapter.context.resources.getColor(R.color.dark_yellow))
                        binding.imageView.visibility = View.GONE
                    }
                }
                "WAITING_RESOLUTION" -> {
                    with(binding.subtitleText) {
                        visibility = View.VISIBLE
                        text = key.reivPort + " " + this@PixKeyListAdapter.context.getText(R.string.pix_chave_txt52)
                        setTextColor(this@PixKeyListAdapter.context.resources.getColor(R.color.dark_yellow))
                        binding.imageView.visibility = View.GONE
                    }
                }
                "COMPLETED" -> {
                    with(binding.subtitleText) {
                        visibility = View.VISIBLE
                        text = key.reivPort + " " + this@PixKeyListAdapter.context.getText(R.string.pix_chave_txt53)
                        setTextColor(this@PixKeyListAdapter.context.resources.getColor(R.color.colorGreen))
                        binding.imageView.visibility = View.GONE
                    }
                }
                "CONFIRMED" -> {
                    with(binding.subtitleText) {
                        visibility = View.VISIBLE
                        text = key.reivPort + " " + this@PixKeyListAdapter.context.getText(R.string.pix_chave_txt53)
                        setTextColor(this@PixKeyListAdapter.context.resources.getColor(R.color.colorGreen))
                        binding.imageView.visibility = View.VISIBLE
                    }
                }
                "CANCELLED" -> {
                    with(binding.subtitleText) {
                        visibility = View.VISIBLE
                        text = key.reivPort + " " + this@PixKeyListAdapter.context.getText(R.string.pix_chave_txt54)
                        setTextColor(this@PixKeyListAdapter.context.resources.getColor(R.color.colorRed))
                        binding.imageView.visibility = View.GONE
                    }
                }
                else -> {
                    // An unrecognized status hides the subtitle and leaves the icon visible from
                    // the reset above.
                    with(binding.subtitleText) {
                        visibility = View.GONE
                    }
                }
            }
        }
        // The position is captured at bind time, so after an insert or removal without a rebind,
        // the listener would still report the old index.
        holder.itemView.setOnClickListener(
            MultiActionClickListener(
                this,
                position,
                10
            )
        )
    }

    /**
     * The views are checked in the order arrow, key text, status text. missingId always names the
     * next view being looked up, so it identifies the first one that is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PixKeyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_pix_chaves_item, parent, false)
        // The cast throws ClassCastException if the root of list_pix_chaves_item is not a
        // ConstraintLayout.
        val layout = view as ConstraintLayout
        // Example: when ivSetinha is found but tvChave is not, missingId has already become
        // tvChave, so the exception message contains the resource name of tvChave.
        var missingId = R.id.ivSetinha
        val arrow = ViewBindings.findChildViewById<View>(view, R.id.ivSetinha) as AppCompatImageView?
        if (arrow != null) {
            missingId = R.id.tvChave
            val keyText = ViewBindings.findChildViewById<View>(view, R.id.tvChave) as TextView?
            if (keyText != null) {
                missingId = R.id.tvStatus
                val statusText = ViewBindings.findChildViewById<View>(view, R.id.tvStatus) as TextView?
                if (statusText != null) {
                    val binding = ImageTextBinding(layout, arrow, keyText, statusText, 0)
                    return PixKeyViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads the size on each call, so the count tracks the shared list as it changes.
     */
    override fun getItemCount(): Int = keys.size

    /**
     * An inner class, so each holder keeps a reference to its adapter, and through it to the
     * activity.
     */
    inner class PixKeyViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)
}
