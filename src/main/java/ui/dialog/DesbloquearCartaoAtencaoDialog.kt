package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import br.com.altelio.contadigital.R
import util.WindowUtils

/**
 * Attention notice for a card the customer blocked: btDesbloquear goes on with the unlock on the
 * host DesbloqueioCartaoActivity, tvAtendimento opens the chat.
 */
class DesbloquearCartaoAtencaoDialog : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_desbloquear_cartao_atencao, container, false)
        view.findViewById<Button>(R.id.btDesbloquear).setOnClickListener(UnlockCardClickListener(this, 0))
        view.findViewById<TextView>(R.id.tvAtendimento).setOnClickListener(UnlockCardClickListener(this, 1))
        lifecycleScope.launchWhenCreated {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.let { WindowUtils.makeTransparent(0, it) }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        }
        return view
    }
}

/** UnlockCardClickListener names this dialog UnlockCardDialog. */
typealias UnlockCardDialog = DesbloquearCartaoAtencaoDialog
