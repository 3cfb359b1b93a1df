/*
 * Dialog fragment that confirms cancelling a scheduled operation. onCreateView inflates the
 * layout, binds it into a TwoButtonBinding, gives the two buttons click listeners with action
 * codes 0 and 1, and styles the dialog window once the fragment's lifecycle reaches CREATED.
 * Callers set title, origin, shown and dismissed on the instance, but none of them is read here.
 */
package ui.dialog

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
import androidx.viewbinding.ViewBindings
import br.com.altelio.contadigital.R
import app.binding.TwoButtonBinding
import util.WindowUtils

class CancelarAgendamentoDialog : AppCompatDialogFragment() {

    /** The id of the scheduled operation to cancel. */
    var title = ""

    /** Where the cancelling started: "PTR" (calendar), "T" or "P" (statement transfer or payment). */
    var origin = "PTR"

    /** Set when opened from the statement. */
    var shown = false

    /** Set when opened from the calendar's list (the calendar names it finalizarTV). */
    var dismissed = false
    /**
     * Alias for dismissed, so reading or writing finalizarTV reads or writes the same flag.
     */
    var finalizarTV: Boolean
        get() = dismissed
        set(value) { dismissed = value }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TwoButtonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_cancelar_agendamento, container, false)
        // Binds the inflated layout; the first missing view is reported by its id
        var id = R.id.btEntendido
        val btEntendido = ViewBindings.findChildViewById<Button>(view, id)
        if (btEntendido != null) {
            id = R.id.btVoltar
            val btVoltar = ViewBindings.findChildViewById<Button>(view, id)
            if (btVoltar != null) {
                id = R.id.imageView
                // The image view must exist for binding to succeed, but it is only checked and is
                // not passed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                    id = R.id.textView82
                    val textView82 = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textView82 != null) {
                        val binding = TwoButtonBinding(view as ConstraintLayout, btEntendido, btVoltar, textView82, 1)
                        this.binding = binding
                        binding.apply {

                            // DEFAULT_FLAG supplies action code 0, so the two buttons are told
                            // apart only by the codes 0 and 1.
                            leftButton.setOnClickListener(DialogClickListener(this@CancelarAgendamentoDialog, DEFAULT_FLAG))

                            rightButton.setOnClickListener(DialogClickListener(this@CancelarAgendamentoDialog, 1))

                            // Runs once the fragment is at least CREATED: removes the title bar,
                            // applies background 0 to the window, then sets a frameless style;
                            // dialog and window are each skipped when null.
                            lifecycleScope.launchWhenCreated {
                                dialog?.apply {
                                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    window?.let { WindowUtils.applyBackground(0, it) }
                                }
                                setStyle(STYLE_NO_FRAME, android.R.style.Theme)
                            }

                        }
                        return binding.root
                    }
                }
            }
        }
        // Reached when any lookup returns null; id then holds the failing id, and getResourceName
        // turns it into a name such as package:id/btVoltar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
