/*
 * Asks the user to confirm a second-copy card request. The card id is held in message, which
 * cardId also reads and writes. Both buttons get SecondCardClickListener instances that dismiss
 * this dialog. Title and frame are removed once the fragment is created. Callers must set message
 * or cardId before a tap, because the listener reads message at click time.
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
import br.com.altelio.contadigital.databinding.DialogCartao2viaBinding
import util.WindowUtils

class Cartao2ViaDialog : AppCompatDialogFragment() {

    lateinit var binding : DialogCartao2viaBinding
    var message: String = ""
    /** The card's id, which the dialog keeps in message. */
    var cardId: String
        get() = message
        set(value) { message = value }
    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCartao2viaBinding.bind(
            inflater.inflate(
                R.layout.dialog_cartao_2via,
                container,
                false
            )
        )

        // btCancelar is bound to the solicitarCartao code, which opens CancelCardDialog with
        // message as its card id.
        binding.btCancelar.setOnClickListener(
            SecondCardClickListener(
                this,
                SecondCardClickListener.Companion.solicitarCartao
            )
        )
        binding.tvVoltar.setOnClickListener(
            SecondCardClickListener(
                this,
                SecondCardClickListener.Companion.voltar
            )
        )
        // This runs after onCreateDialog, so the dialog field is set when it executes.
        lifecycleScope.launchWhenCreated {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.let { WindowUtils.makeTransparent(0, it) }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        }
        return binding.root
    }
}

/** The card home opens the second-copy dialog as SecondCardDialog. */
typealias SecondCardDialog = Cartao2ViaDialog
