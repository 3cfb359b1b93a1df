/*
 * Builds the view for the invalid SMS code dialog. It inflates the layout, checks in order that
 * five child views exist, binds the root, the button and the second text, and makes the button
 * dismiss the dialog. Window options are queued on the lifecycle scope. If any required view is
 * absent, the method throws instead of returning a view.
 */
package app.dialogs

import androidx.lifecycle.lifecycleScope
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
import androidx.fragment.app.DialogFragment
import app.binding.LayoutTextBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

class InvalidSmsCodeDialog : AppCompatDialogFragment() {

    companion object {}

    /**
     * Assigned only on the path where every lookup succeeds, so reading it before onCreateView has
     * returned throws.
     */
    lateinit var binding: LayoutTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_codigo_invalido, container, false)
        // Guarda o id da view verificada para a mensagem de erro
        var missingId = R.id.btIrParaCodigo
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btIrParaCodigo)
        if (button != null) {
            // Each id is stored before its lookup, so a failed lookup leaves missingId naming that
            // view. For example, if tvTitulo is absent, missingId holds R.id.tvTitulo when control
            // falls through to the throw.
            missingId = R.id.ivBackground
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBackground) != null) {
                missingId = R.id.tvTitulo
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitulo) != null) {
                    missingId = R.id.tvTxt1
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTxt1) != null) {
                        missingId = R.id.tvTxt2
                        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.tvTxt2)
                        if (secondText != null) {
                            // ivBackground, tvTitulo and tvTxt1 are only checked for presence and
                            // are not kept. The cast throws ClassCastException if the layout root
                            // is not a ConstraintLayout.
                            binding = LayoutTextBinding(view as ConstraintLayout, button, secondText, 0)

                            button.setOnClickListener {
                                this@InvalidSmsCodeDialog.dismiss()
                            }

                            // The block runs once the lifecycle reaches CREATED. dialog can be
                            // null at that point, so each call on it goes through ?.
                            this.lifecycleScope.launchWhenCreated {
                                val currentDialog = dialog
                                currentDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                currentDialog?.window?.let { WindowUtils.setBackgroundColor(0, it) }
                                setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
                                currentDialog?.setCanceledOnTouchOutside(false)
                            }

                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name lets the message identify
        // the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
