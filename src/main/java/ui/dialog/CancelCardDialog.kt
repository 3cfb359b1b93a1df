/*
 * Builds a card-cancellation confirmation dialog: onCreateView inflates its layout, checks that
 * seven required child views exist, wraps them in a DialogBinding and attaches a
 * CancelDialogClickListener to two of them. The confirm listener reads the public cardId field, so
 * a caller must set cardId before that button is pressed. Window setup waits in a lifecycle
 * coroutine until the fragment reaches CREATED.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

class CancelCardDialog : AppCompatDialogFragment() {
    /**
     * Assigned only once every required child has been found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBinding
    var cardId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_cartao_cancelamento, container, false)
        // Holds the id of the child being looked up, so a missing one can be reported
        var id = R.id.btCancelar
        // Children are checked one at a time, each step nested inside the previous success, with
        // id moved to the next resource first; if btCancelar and imageView exist but imageView24
        // does not, the exception below names imageView24.
        val btCancelar = ViewBindings.findChildViewById<View>(view, R.id.btCancelar) as Button?
        if (btCancelar != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView) as ImageView?
            if (imageView != null) {
                id = R.id.imageView24
                val imageView24 = ViewBindings.findChildViewById<View>(view, R.id.imageView24) as ImageView?
                if (imageView24 != null) {
                    id = R.id.textView141
                    val textView141 = ViewBindings.findChildViewById<View>(view, R.id.textView141) as TextView?
                    if (textView141 != null) {
                        id = R.id.textView142
                        val textView142 = ViewBindings.findChildViewById<View>(view, R.id.textView142) as TextView?
                        if (textView142 != null) {
                            id = R.id.textView163
                            val textView163 = ViewBindings.findChildViewById<View>(view, R.id.textView163) as TextView?
                            if (textView163 != null) {
                                id = R.id.tvVoltar
                                val tvVoltar = ViewBindings.findChildViewById<View>(view, R.id.tvVoltar) as TextView?
                                if (tvVoltar != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout, otherwise this throws ClassCastException.
                                    binding = DialogBinding(view as ConstraintLayout, btCancelar, imageView, imageView24,
                                        textView141, textView142, textView163, tvVoltar)
                                    // Type 0 opens the cancellation screen for cardId; type 1, on
                                    // the next line, only dismisses.
                                    btCancelar.setOnClickListener(CancelDialogClickListener(this, 0))
                                    (binding.containerView as TextView).setOnClickListener(CancelDialogClickListener(this, 1))
                                    // Suspends until the fragment is at least CREATED, then
                                    // adjusts the dialog and its window; the safe calls skip each
                                    // step when no dialog or window is present.
                                    this.lifecycleScope.launchWhenCreated {
                                        val dialog = dialog
                                        dialog?.requestWindowFeature(1)
                                        dialog?.window?.let {
                                            WindowUtils.setWindowStyle(0, it)
                                        }
                                        setStyle(2, android.R.style.Theme)
                                    }
                                    return binding.rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's resource, whose
        // full name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultValue = 0
    }
}
