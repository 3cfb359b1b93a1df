/*
 * Hand-written view bindings for the loan screens. Each wraps an inflated root view, and where it
 * has fields, it looks their views up by id once, when built. The inflate functions inflate the
 * named layout with no parent. The root therefore gets no layout params from a container, and the
 * caller attaches it.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import br.com.altelio.contadigital.R

/** activity_emprestimo_inicio: the loan steps' pager screen. */
class ActivityEmprestimoInicioBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, the root's layout_ attributes are not applied until it is added to a
         * container.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityEmprestimoInicioBinding(inflater.inflate(R.layout.activity_emprestimo_inicio, null, false))
    }
}

/** activity_emprestimo_status: the status screen of a proposal under analysis. */
class ActivityEmprestimoStatusBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityEmprestimoStatusBinding(inflater.inflate(R.layout.activity_emprestimo_status, null, false))
    }
}

/** The proposal's status and number, as activity_emprestimo_status (and activity_emprestimo_components) hold them. */
class ActivityEmprestimoComponentsBinding(private val rootView: View) : ViewBinding {
    /**
     * This binding has no inflate: it is built over a root inflated elsewhere, and both lookups
     * run once in the constructor.
     */
    val tvStatusProposta: TextView = rootView.findViewById(R.id.tvStatusProposta)
    val proposalNumberView: TextView = rootView.findViewById(R.id.tvNumeroProposta)

    override fun getRoot(): View = rootView
}

/** activity_emprestimo_aprovado_sem_credito: an approved proposal whose credit is not released yet. */
class ActivityEmprestimoAprovadoSemCreditoBinding(private val rootView: View) : ViewBinding {
    /**
     * The message goes to tvDataSolicitacao, and the confirm button is the btFechar view.
     */
    val messageText: TextView = rootView.findViewById(R.id.tvDataSolicitacao)
    val helpText: TextView = rootView.findViewById(R.id.tvAjuda)
    val confirmButton: Button = rootView.findViewById(R.id.btFechar)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityEmprestimoAprovadoSemCreditoBinding(inflater.inflate(R.layout.activity_emprestimo_aprovado_sem_credito, null, false))
    }
}
