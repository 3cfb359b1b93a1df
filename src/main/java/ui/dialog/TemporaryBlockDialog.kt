/*
 * Builds the temporary-block dialog: onCreateView inflates its layout, requires six child views in
 * turn, wraps them in a RetailCreditDialogBinding and attaches DialogClickListener3 with type 0 to
 * btSolicitarCartao and type 1 to the binding's tvDialogTitle. It holds no card id and sets no
 * window size; its window is styled in a coroutine once the fragment is CREATED.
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
import app.binding.RetailCreditDialogBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

class TemporaryBlockDialog : AppCompatDialogFragment() {
    /**
     * Assigned only when every lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RetailCreditDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_cartao_bloqueio_temporario, container, false)
        // Holds the id of the child being looked up, so a missing one can be reported
        var id = R.id.btSolicitarCartao
        // id is moved to each resource before its lookup, so if btSolicitarCartao and imageView
        // exist but textView141 does not, the exception names textView141.
        val btSolicitarCartao = ViewBindings.findChildViewById<View>(view, R.id.btSolicitarCartao) as Button?
        if (btSolicitarCartao != null) {
            id = R.id.imageView
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView) as ImageView?
            if (imageView != null) {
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
                                // Requires a ConstraintLayout root, else ClassCastException.
                                binding = RetailCreditDialogBinding(view as ConstraintLayout, btSolicitarCartao, imageView,
                                    textView141, textView142, textView163, tvVoltar, 8)
                                btSolicitarCartao.setOnClickListener(DialogClickListener3(this, 0))
                                (binding.tvDialogTitle as TextView).setOnClickListener(DialogClickListener3(this, 1))

                                // Waits for at least CREATED, then changes the dialog and its
                                // window, skipping each step when either is null.
                                this.lifecycleScope.launchWhenCreated {
                                    val dialog = dialog
                                    dialog?.requestWindowFeature(1)
                                    dialog?.window?.let {
                                        WindowUtils.setWindowStyle(0, it)
                                    }
                                    setStyle(2, android.R.style.Theme)
                                }
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; id holds that view's resource, whose full name goes
        // into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultValue = 0
    }
}
