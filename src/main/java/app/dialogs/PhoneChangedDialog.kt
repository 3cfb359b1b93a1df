/*
 * Inflates the phone-changed alert and checks that its close button, message and title views
 * exist. It then binds the root, button and message, and makes the button dismiss the dialog.
 * Window options are queued on the lifecycle scope, and a missing view ends in an exception rather
 * than a returned view.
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
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding.CloseDialogBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

/**
 * Dialog de alerta de mudanca de celular
 *
 */
class PhoneChangedDialog: AppCompatDialogFragment() {

    companion object {}

    /**
     * Set only when all three lookups succeed. The title view is checked but not stored in it.
     */
    lateinit var binding: CloseDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_telefone_alterado, container, false)
        // Guarda o id da view verificada para a mensagem de erro
        var missingId = R.id.btFechar
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btFechar)
        if (button != null) {
            // missingId always names the view about to be looked up. The exception therefore
            // reports the first missing one, checked in the order button, message, title.
            missingId = R.id.tvMensagem
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.tvMensagem)
            if (messageText != null) {
                missingId = R.id.tvTitulo
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitulo) != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    binding = CloseDialogBinding(view as ConstraintLayout, button, messageText, 1)

                    button.setOnClickListener {
                        this@PhoneChangedDialog.dismiss()
                    }

                    // The no-title and no-frame settings and outside-touch blocking are applied
                    // only inside the block passed to launchWhenCreated.
                    this.lifecycleScope.launchWhenCreated {
                        // dialog may be null when the block runs, so every call on it here goes
                        // through ?.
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
        // Reached only after a failed lookup, with missingId naming that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
