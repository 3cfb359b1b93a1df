/*
 * Dialog fragment that inflates a fixed layout, binds six required views and gives btnVoltar and
 * the binding's clContainer a DialogButtonClickListener each. onCreateView looks the views up one
 * at a time and throws NullPointerException naming the first one that is absent. Removing the
 * title bar happens at once. Window color, style, non-cancelability and the message text are
 * deferred to a coroutine that runs only once the fragment is at least STARTED. show commits a
 * plain add transaction and discards IllegalStateException, so a show that cannot be committed is
 * dropped without notice.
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.binding.RetailCreditDialogBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

class InfoLimiteDiarioDialog : AppCompatDialogFragment() {
    /**
     * Read when the started-state block runs, so it must be set before then to appear. A null
     * value leaves the message view empty.
     */
    var message: String? = null

    /**
     * Assigned in onCreateView only after every required view is found. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RetailCreditDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.dialog_info_limite_diario, container, false)
        // Every view is required; the id of the first missing one is reported
        var id = R.id.btnAumentarLimite
        // Each lookup is preceded by setting id, so a null result drops out of the nested ifs with
        // id naming that view.
        val btnAumentarLimite = ViewBindings.findChildViewById<View>(view, R.id.btnAumentarLimite) as Button?
        if (btnAumentarLimite != null) {
            id = R.id.btnVoltar
            val btnVoltar = ViewBindings.findChildViewById<View>(view, R.id.btnVoltar) as Button?
            if (btnVoltar != null) {
                id = R.id.imageView32
                val imageView32 = ViewBindings.findChildViewById<View>(view, R.id.imageView32) as ImageView?
                if (imageView32 != null) {
                    id = R.id.info_dialog_bg
                    val infoDialogBg = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_bg) as ImageView?
                    if (infoDialogBg != null) {
                        id = R.id.info_dialog_message
                        val infoDialogMessage = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_message) as TextView?
                        if (infoDialogMessage != null) {
                            id = R.id.info_dialog_title
                            val infoDialogTitle = ViewBindings.findChildViewById<View>(view, R.id.info_dialog_title) as TextView?
                            if (infoDialogTitle != null) {
                                // The binding is built only after all six views are found, so the
                                // binding's clContainer and tvDialogMessage are read from a fully built binding.
                                binding = RetailCreditDialogBinding(
                                    view as ConstraintLayout,
                                    btnAumentarLimite,
                                    btnVoltar,
                                    imageView32,
                                    infoDialogBg,
                                    infoDialogMessage,
                                    infoDialogTitle,
                                    10
                                )
                                // btnVoltar gets action 0 and the binding's clContainer gets action 1.
                                btnVoltar.setOnClickListener(DialogButtonClickListener(this, 0))
                                (binding.clContainer as Button).setOnClickListener(DialogButtonClickListener(this, 1))

                                // The safe call skips this when no dialog object exists.
                                dialog?.apply {
                                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                                }
                                // The block suspends until the fragment's lifecycle reaches
                                // STARTED and then runs once.
                                lifecycleScope.launchWhenStarted {
                                    // Skipped when either the dialog or its window is null.
                                    dialog?.window?.let { WindowUtils.setBackgroundColor(0, it) }
                                    setStyle(STYLE_NO_FRAME, android.R.style.Theme)
                                    // With cancelable off, a back press or a touch outside the
                                    // dialog no longer dismisses it.
                                    isCancelable = false
                                    (binding.tvDialogMessage as TextView).text = message
                                }

                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns id into its full
        // resource name, which is used just for the error text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * commit throws IllegalStateException once the manager has saved its state. The catch drops
     * that, so the dialog is then not added at all.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@InfoLimiteDiarioDialog, tag)
                commit()
            }
        } catch (e: IllegalStateException) {
        }
    }
}
