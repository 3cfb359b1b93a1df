/*
 * Inflates the dialog that confirms an SMS code was sent, checks four child views in order, and
 * binds the root, the button and two texts. It fills the footer text with the phone number. The
 * button dismisses the dialog, and window options are queued on the lifecycle scope. A missing
 * view ends in an exception that names it.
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
import app.binding.TwoTextBinding
import util.WindowUtils
import br.com.altelio.contadigital.R

/**
 * Dialog para alertar o usuario que o codigo foi enviado com sucesso
 *
 */
class SmsSentDialog : AppCompatDialogFragment() {

    companion object

    /**
     * Read only once, inside onCreateView, as the format argument of the footer text. Set it
     * before the view is created, because later changes do not update the shown text.
     */
    var phoneNumber: String = ""
    lateinit var binding: TwoTextBinding

    /**
     * Chooses the footer's string resource: true picks dess_txt3 and false picks dess_txt2. Like
     * phoneNumber, it takes effect only if set before onCreateView.
     */
    var useAltMessage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_envio_sms_sucesso, container, false)
        // Guarda o id da view verificada para a mensagem de erro
        var missingId = R.id.btEntendi
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btEntendi)
        if (button != null) {
            // As in the other lookups, missingId is set first so the throw reports this view if it
            // is absent. ivBackground is only checked, not bound.
            missingId = R.id.ivBackground
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBackground) != null) {
                missingId = R.id.tvMensagem
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.tvMensagem)
                if (messageText != null) {
                    missingId = R.id.tvTitulo
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitulo)
                    if (titleView != null) {
                        binding = TwoTextBinding(view as ConstraintLayout, button, messageText, titleView, 1)
                        button.setOnClickListener {
                            this@SmsSentDialog.dismiss()
                        }

                        // For example, with useAltMessage true, getString formats dess_txt3 with
                        // phoneNumber as its single argument and puts the result in the binding's
                        // footerTitle.
                        if(useAltMessage) {
                            binding.footerTitle.text = getString(R.string.dess_txt3, phoneNumber)
                        } else {
                            binding.footerTitle.text = getString(R.string.dess_txt2, phoneNumber)
                        }
                        // These window settings run only inside the block passed to launchWhenCreated.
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
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
