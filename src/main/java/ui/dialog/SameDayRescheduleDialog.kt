/*
 * Shows a two-button confirmation with caller-supplied text: set message before the view is
 * created and executeFunction before a click. onCreateView then builds a TwoButtonBinding and
 * hands both buttons to DialogButtonListener. The left one (code 0) finishes the host activity,
 * the right one (code 1) runs executeFunction, and each then dismisses.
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
import app.binding.TwoButtonBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

class SameDayRescheduleDialog : AppCompatDialogFragment(){

    /**
     * Copied into textView142 once, in onCreateView; later changes are not shown.
     */
    var message: String = ""
    /**
     * Must be assigned before the right button is pressed, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var executeFunction: () -> Unit
    lateinit var binding: TwoButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dialog_agendamento_mesmo_dia_reagendar, container, false)

        // Fails the same way as a view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val btnCancelar = ViewBindings.findChildViewById<View>(v, R.id.btnCancelar) as Button? ?: missingView(R.id.btnCancelar)
        val btnQueroAgendar = ViewBindings.findChildViewById<View>(v, R.id.btnQueroAgendar) as Button? ?: missingView(R.id.btnQueroAgendar)
        // Only checked for presence, so a layout without it fails fast; the view itself is not
        // kept.
        ViewBindings.findChildViewById<View>(v, R.id.imageView) as ImageView? ?: missingView(R.id.imageView)
        val textView142 = ViewBindings.findChildViewById<View>(v, R.id.textView142) as TextView? ?: missingView(R.id.textView142)

        binding = TwoButtonBinding(v as ConstraintLayout, btnCancelar, btnQueroAgendar, textView142, 0)

        textView142.text = message
        binding.leftButton.setOnClickListener(DialogButtonListener(this, 0))
        binding.rightButton.setOnClickListener(DialogButtonListener(this, 1))

        lifecycleScope.launchWhenCreated {
            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.let { WindowUtils.updateNotCancelable(0, it) }
            }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
            // Touches outside the window no longer dismiss the dialog.
            dialog?.setCanceledOnTouchOutside(false)
        }

        return binding.rootView
    }
}
