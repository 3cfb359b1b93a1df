package app.dialogs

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
import app.security2.b_2

/**
 * Dialog de alerta de mudanca de celular
 *
 */
class PhoneChangedDialog: AppCompatDialogFragment() {

    companion object

    lateinit var binding: CloseDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_telefone_alterado, container, false)
        // Guarda o id da view verificada para a mensagem de erro
        var missingId = R.id.btFechar
        // Lookups run in the order button, tvMensagem, tvTitulo. missingId tracks the current one
        // so the error names it.
        val button = b_2.F<Button>(R.id.btFechar, view)
        if (button != null) {
            missingId = R.id.tvMensagem
            val messageText = b_2.F<TextView>(R.id.tvMensagem, view)
            if (messageText != null) {
                missingId = R.id.tvTitulo
                if (b_2.F<TextView>(R.id.tvTitulo, view) != null) {
                    // tvTitulo must exist but is not stored in the binding. The cast fails if the
                    // root is not a ConstraintLayout.
                    binding = CloseDialogBinding(view as ConstraintLayout, button, messageText, 1)

                    button.setOnClickListener {
                        this@PhoneChangedDialog.dismiss()
                    }

                    // The no-title and no-frame settings and outside-touch blocking are applied
                    // only inside the block passed to b_2.M.
                    b_2.M(this).d {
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
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a required view is missing.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
