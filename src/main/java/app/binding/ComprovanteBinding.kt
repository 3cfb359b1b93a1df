package app.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * The transfer receipt's binding (activity_transferencia_comprovante). ReceiptBinder and its
 * callbacks read the views under the binding's one-letter field names, b to u in the order of the
 * constructor (a is the root).
 */
class ComprovanteBinding(
    val rootLayout: ConstraintLayout,
    val btCompartilhar: Button,
    val clMainCardBody: NestedScrollView,
    val layout: ConstraintLayout,
    val ivFecharTelaComp: ImageView,
    val tvAgenciaConta: TextView,
    val tvAgendado: TextView,
    val tvBanco: TextView,
    val tvConta: TextView,
    val tvCpfCnpj: TextView,
    val tvDeQuem: TextView,
    val tvDescricao: TextView,
    val tvIdTransacao: TextView,
    val tvLabelAgendado: TextView,
    val tvLabelDescricao: TextView,
    val tvParaQuem: TextView,
    val tvSubtitulo1: TextView,
    val tvSubtitulo2: TextView,
    val tvTipoConta1: TextView,
    val tvTipoConta2: TextView,
    val tvValor: TextView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    /** The screen and its card, as the entry animation names them. */
    val contentView: ConstraintLayout get() = layout
    val scrollView: NestedScrollView get() = clMainCardBody

    val f: TextView get() = tvAgenciaConta
    val g: TextView get() = tvAgendado
    val h: TextView get() = tvBanco
    val i: TextView get() = tvConta
    val j: TextView get() = tvCpfCnpj
    val k: TextView get() = tvDeQuem
    val l: TextView get() = tvDescricao
    val m: TextView get() = tvIdTransacao
    val n: TextView get() = tvLabelAgendado
    val o: TextView get() = tvLabelDescricao
    val p: TextView get() = tvParaQuem
    val q: TextView get() = tvSubtitulo1
    val r: TextView get() = tvSubtitulo2
    val s: TextView get() = tvTipoConta1
    val t: TextView get() = tvTipoConta2
    val u: TextView get() = tvValor
}
