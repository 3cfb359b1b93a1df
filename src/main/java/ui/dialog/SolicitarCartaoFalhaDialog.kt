/*
 * Shows a card-request failure notice whose single btEntendi button is handed to ClickHandler. The
 * layout and click handler are set up in onCreateView. Title removal, the transparent window and
 * setCancelable(false) run in a coroutine started when the lifecycle reaches CREATED. After that,
 * back presses and outside touches no longer close the dialog.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.DialogSolicitarCartaoFalhaBinding
import app.clicks.ClickHandler
import util.WindowUtils

class SolicitarCartaoFalhaDialog : AppCompatDialogFragment() {
    lateinit var binding : DialogSolicitarCartaoFalhaBinding

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSolicitarCartaoFalhaBinding.bind(
            inflater.inflate(
                R.layout.dialog_solicitar_cartao_falha,
                container,
                false
            )
        )

        // The button's behaviour lies with ClickHandler, which receives this dialog and the code
        // 17.
        binding.btEntendi.setOnClickListener(
            ClickHandler(
                this,
                17
            )
        )

        lifecycleScope.launchWhenCreated {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.let { WindowUtils.makeTransparent(0, it) }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
            setCancelable(false)

        }
        return binding.root
    }


}

/** The card-request failure dialog, as its callers name it. */
typealias CardFailedDialog = SolicitarCartaoFalhaDialog
