/*
 * Dialog fragment that asks for confirmation through a caller-supplied onConfirm callback.
 * onCreateView inflates its layout, requires six views and wires two buttons to
 * ButtonClickListener, and it throws NullPointerException naming the first view it cannot find.
 * The title bar is removed at once, and window color and style are applied by a coroutine that
 * runs after the fragment is started. The default show is kept, and cancelability is never changed
 * here.
 */
package ui.dialog

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.RetailCreditDialogBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

class InformativoSaldoDialog : AppCompatDialogFragment() {

    /**
     * Set only when all six lookups succeed. Any read before onCreateView completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RetailCreditDialogBinding
    /**
     * ButtonClickListener reads this at click time, so it may be set or replaced any time before
     * the click. When it is null, the confirm button has no effect.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached, because the fragment attaches the returned root itself.
        val view = inflater.inflate(R.layout.dialog_informativo_saldo, container, false)
        // Every view is required; the id of the first missing one is reported
        var id = R.id.btnOk
        // The lookups run in a fixed order, each setting id first, so the first null leaves id
        // pointing at that view for the error below.
        val btnOk = ViewBindings.findChildViewById<View>(view, R.id.btnOk) as Button?
        if (btnOk != null) {
            id = R.id.btnVoltar
            val btnVoltar = ViewBindings.findChildViewById<View>(view, R.id.btnVoltar) as Button?
            if (btnVoltar != null) {
                id = R.id.info_dialog_bg
                val infoDialogBg = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_bg) as ImageView?
                if (infoDialogBg != null) {
                    id = R.id.info_dialog_message
                    val infoDialogMessage = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_message) as TextView?
                    if (infoDialogMessage != null) {
                        id = R.id.info_dialog_message1
                        val infoDialogMessage1 = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_message1) as TextView?
                        if (infoDialogMessage1 != null) {
                            id = R.id.info_dialog_title
                            val infoDialogTitle = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_title) as TextView?
                            if (infoDialogTitle != null) {
                                binding = RetailCreditDialogBinding(
                                    view as ConstraintLayout,
                                    btnOk,
                                    btnVoltar,
                                    infoDialogBg,
                                    infoDialogMessage,
                                    infoDialogMessage1,
                                    infoDialogTitle,
                                    11
                                )
                                // btnVoltar only dismisses. The binding's clContainer runs onConfirm
                                // and then dismisses, as ButtonClickListener does for action 1.
                                btnVoltar.setOnClickListener(ButtonClickListener(this, 0))
                                (binding.clContainer as Button).setOnClickListener(ButtonClickListener(this, 1))

                                // Only the title bar is removed here. The null check skips the
                                // call when no dialog exists.
                                dialog?.apply {
                                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                                }
                                // Runs once the fragment's own lifecycle is at least STARTED, and
                                // does not rerun for that start.
                                lifecycleScope.launchWhenStarted {
                                    dialog?.window?.let { WindowUtils.setBackgroundColor(0, it) }
                                    setStyle(STYLE_NO_FRAME, android.R.style.Theme)
                                }
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full resource
        // name of that id for the exception text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
